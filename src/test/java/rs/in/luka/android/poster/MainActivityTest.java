package rs.in.luka.android.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsPagerAndStatusLine() throws Exception {
        MainActivity activity = Host.open();
        assertNotNull(activity.findViewById(R.id.pager));
        assertEquals("Harbour Lights (1979)", Host.text(activity, R.id.info));
        assertEquals("1/7", Host.text(activity, R.id.counter));
    }
}
