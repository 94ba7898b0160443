/*
 * Stand-in for the poster data service, which can't be had here: a small HTTP server on
 * http://localhost:8642 that answers the app's requests from stubs/catalogue.txt.
 *   /data?title=..&director=..&actor=..&category=..&country=..&year=..&list=..&imdbid=..&device=..
 *                 "num|title|year|infoUrl" lines of the movies that match every parameter given
 *                 (device is ignored); with none, the default collection: the whole catalogue
 *   /poster/<num> a plain picture for the movie
 *   /faces/<num>  "id|name|role|type|url" lines of its director (with no role) and actors; url
 *                 is empty for a person with no thumbnail
 *   /face/<id>    a person's thumbnail
 *   /info/<num>   the movie's info page
 * Pictures go out as application/octet-stream, so that URL.getContent() hands the app a stream.
 * Start it from the project's root with: java stubs/PosterService.java
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class PosterService {
    static final int PORT = 8642;
    static final String BASE = "http://localhost:" + PORT;

    record Person(String id, String name, boolean photo) {}

    record Movie(int num, String title, int year, List<String> categories, List<String> countries,
                 List<String> lists, Person director, Map<Person, String> actors) {
        String line() {
            return num + "|" + title + "|" + year + "|" + BASE + "/info/" + num;
        }
    }

    static final Map<String, Person> people = new LinkedHashMap<>();
    static final List<Movie> movies = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs", "catalogue.txt"))) {
            String[] f = line.split("\\|", -1);
            if (line.startsWith("@|")) {
                people.put(f[1], new Person(f[1], f[2], f[3].equals("y")));
            } else if (!line.startsWith("#") && !line.isBlank()) {
                Map<Person, String> actors = new LinkedHashMap<>();
                for (String actor : f[7].split(";")) {
                    String[] idRole = actor.split("=");
                    actors.put(people.get(idRole[0]), idRole[1]);
                }
                movies.add(new Movie(Integer.parseInt(f[0]), f[1], Integer.parseInt(f[2]),
                        List.of(f[3].split(",")), List.of(f[4].split(",")), List.of(f[5].split(",")),
                        people.get(f[6]), actors));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", PosterService::answer);
        server.start();
        System.out.println("Poster data stand-in serving " + movies.size() + " movies on " + BASE);
    }

    static void answer(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String kind = path.length > 1 ? path[1] : "";
        String key = path.length > 2 ? path[2] : "";
        byte[] body = null;
        String type = "text/plain; charset=utf-8";
        if (kind.equals("data")) {
            body = data(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
        } else if (kind.equals("face") && people.containsKey(key) && people.get(key).photo()) {
            body = picture(64, 64, key.hashCode());
            type = "application/octet-stream";
        } else {
            for (Movie movie : movies) {
                if (!key.equals(String.valueOf(movie.num()))) {
                    continue;
                }
                if (kind.equals("poster")) {
                    body = picture(300, 450, movie.num() * 7919);
                    type = "application/octet-stream";
                } else if (kind.equals("faces")) {
                    body = faces(movie).getBytes(StandardCharsets.UTF_8);
                } else if (kind.equals("info")) {
                    body = ("<html><body><h1>" + movie.title() + " (" + movie.year() + ")</h1><p>"
                            + String.join(", ", movie.categories()) + "; "
                            + String.join(", ", movie.countries()) + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static String data(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        params.remove("device");
        StringBuilder answer = new StringBuilder();
        for (Movie movie : movies) {
            if (matches(movie, params)) {
                answer.append(movie.line()).append('\n');
            }
        }
        return answer.toString();
    }

    static boolean matches(Movie movie, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue();
            boolean match = switch (param.getKey()) {
                case "title" -> contains(List.of(movie.title()), value);
                case "director" -> contains(List.of(movie.director().name()), value);
                case "actor" -> contains(movie.actors().keySet().stream().map(Person::name).toList(), value);
                case "category" -> contains(movie.categories(), value);
                case "country" -> contains(movie.countries(), value);
                case "year" -> value.equals(String.valueOf(movie.year()));
                case "list" -> movie.lists().contains(value);
                case "imdbid" -> movie.director().id().equals(value)
                        || movie.actors().keySet().stream().anyMatch(p -> p.id().equals(value));
                default -> true;
            };
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /** Whether any of the names holds the value, in any case. */
    static boolean contains(List<String> names, String value) {
        return names.stream().anyMatch(n -> n.toLowerCase().contains(value.toLowerCase()));
    }

    static String faces(Movie movie) {
        StringBuilder answer = new StringBuilder(face(movie.director(), "", "Director"));
        movie.actors().forEach((person, role) -> answer.append(face(person, role, "Actor")));
        return answer.toString();
    }

    static String face(Person person, String role, String type) {
        String url = person.photo() ? BASE + "/face/" + person.id() : "";
        return person.id() + "|" + person.name() + "|" + role + "|" + type + "|" + url + "\n";
    }

    /** A plain PNG: a frame in a colour drawn from the seed, around a lighter field. */
    static byte[] picture(int width, int height, int seed) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = Color.getHSBColor((seed & 0xffff) / 65536f, 0.6f, 0.6f);
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(color.brighter());
        g.fillRect(width / 8, height / 8, width * 3 / 4, height * 3 / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
