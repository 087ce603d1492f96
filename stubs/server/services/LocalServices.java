// Stand-in for the web services that the app posts to (they can't be reached from here): a small local
// HTTP server that does their work. It answers the POSTs that the app makes, with the fields it sends: the app
// gallery (apicode) from the list it holds, the article of the day (androidapikey, and an optional date,
// yyyy-MM-dd, else today) picked by the day from the few articles it holds, and the feedback mail (the five
// feelcom_* fields), which it records and answers as the mail service does. The key fields must be there and
// non-empty; their values are not checked. Other methods get 405, other paths 404, a request that lacks a field
// 400. The app is pointed at it with the system property in.co.obtato.services=http://127.0.0.1:<port> (see
// FCInternetFunctions).
// Run alone: java stubs/server/services/LocalServices.java [port]
package services;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalServices {

    /** The gallery as the developer's server lists it today (app_icon names a bundled drawable or a web icon). */
    static final String GALLERY = "["
            + app(1, "Engineering", "Piping Calculators", "gallery_piping_calculators", "Pressure design, fittings weight and piping tools for piping engineers and fitters.", "NA", "https://www.appmaker.example/apps/piping-calculators-pro", "https://www.appmaker.example/apps/piping-calculators") + ","
            + app(2, "Engineering", "Piping Tables", "gallery_piping_tables", "Pipe, flange and fitting dimension tables for quick reference on site.", "https://www.appmaker.example/apps/piping-tables-ios", "NA", "https://www.appmaker.example/apps/piping-tables") + ","
            + app(3, "Engineering", "Weld Calculators", "gallery_weld_calculators", "Weld volume, filler metal and heat input calculators for welders.", "NA", "NA", "https://www.appmaker.example/apps/weld-calculators")
            + "]";

    /** The articles, one a day in turn (category, title, excerpt, slug, image). */
    static final String[][] ARTICLES = {
            {"Piping Design", "How to Choose a Pipe Schedule", "Wall thickness from pressure, allowance and mill tolerance.", "how-to-choose-a-pipe-schedule", "2026/12/pipe-schedule.png"},
            {"Supports", "Spacing Pipe Supports", "Span limits from deflection and bending stress.", "spacing-pipe-supports", "2026/12/pipe-supports.png"},
            {"Flanges", "Reading a Flange Rating", "Pressure-temperature classes and what they allow.", "reading-a-flange-rating", "2026/12/flange-rating.png"},
            {"Testing", "Filling a Line for a Hydrotest", "Water volume, vents and the test pressure.", "filling-a-line-for-a-hydrotest", "2026/12/hydrotest.png"},
    };

    static final String GALLERY_PATH = "/api/get_app_gallery.php";
    static final String ARTICLE_PATH = "/api/articles/get_article_of_the_day_jason.php";
    static final String MAIL_PATH = "/api/email/app_feedback_email.php";
    /** The fields each service needs, as the app sends them. */
    static final Map<String, List<String>> REQUIRED = Map.of(GALLERY_PATH, List.of("apicode"),
            ARTICLE_PATH, List.of("androidapikey"),
            MAIL_PATH, List.of("feelcom_app_name", "feelcom_full_name", "feelcom_email_address", "feelcom_subject", "feelcom_message"));

    private final HttpServer server;
    private final List<Map<String, String>> mails = Collections.synchronizedList(new ArrayList<>());

    private LocalServices(int port, Clock clock) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = form(exchange);
            String path = exchange.getRequestURI().getPath();
            List<String> required = REQUIRED.get(path);
            if (required == null) answer(exchange, 404, "No such service: " + path);
            else if (!exchange.getRequestMethod().equals("POST")) {
                exchange.getResponseHeaders().set("Allow", "POST");
                answer(exchange, 405, "Only POST is served.");
            } else if (required.stream().anyMatch(field -> form.getOrDefault(field, "").isEmpty()))
                answer(exchange, 400, "Required fields: " + String.join(", ", required));
            else if (path.equals(GALLERY_PATH)) answer(exchange, 200, GALLERY);
            else if (path.equals(ARTICLE_PATH)) {
                LocalDate day;
                try {
                    day = form.containsKey("date") ? LocalDate.parse(form.get("date")) : LocalDate.now(clock);
                } catch (DateTimeParseException e) {
                    answer(exchange, 400, "date is not yyyy-MM-dd: " + form.get("date"));
                    return;
                }
                answer(exchange, 200, article(ARTICLES[Math.floorMod(day.toEpochDay(), ARTICLES.length)]));
            } else {
                mails.add(form);
                answer(exchange, 200, "Thank you for your feedback, " + form.get("feelcom_full_name") + ".");
            }
        });
        server.start();
    }

    public static LocalServices start(int port) throws IOException {
        return start(port, Clock.systemDefaultZone());
    }

    /** A server whose "today" is [clock]'s. */
    public static LocalServices start(int port, Clock clock) throws IOException {
        return new LocalServices(port, clock);
    }

    /** What the app's setting in.co.obtato.services is set to, to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The feedback mails received, each as its form fields. */
    public List<Map<String, String>> mails() {
        return new ArrayList<>(mails);
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String article(String[] a) {
        return String.format("[{\"category\":\"%s\",\"title\":\"%s\",\"excerpt\":\"%s\",\"slug\":\"%s\",\"image\":\"%s\"}]",
                (Object[]) a);
    }

    private static String app(int id, String category, String name, String icon, String details,
                              String ios, String paid, String free) {
        return String.format("{\"_id\":\"%d\",\"category\":\"%s\",\"app_name\":\"%s\",\"app_icon\":\"%s\","
                + "\"app_details\":\"%s\",\"ios_link\":\"%s\",\"android_paid_link\":\"%s\",\"android_free_link\":\"%s\"}",
                id, category, name, icon, details, ios, paid, free);
    }

    public static void main(String[] args) throws IOException {
        LocalServices services = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("in.co.obtato.services=" + services.baseUrl());
    }
}
