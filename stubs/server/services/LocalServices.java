// Stand-in for the web services that the app posts to (they can't be reached from here): a small local
// HTTP server that does their work. It serves the app gallery and the article of the day from the data it
// holds, and records each feedback mail and answers it as the mail service does. The app is pointed at it
// with the system property in.co.obtato.services=http://127.0.0.1:<port> (see FCInternetFunctions).
// Run alone: java stubs/server/services/LocalServices.java [port]
package services;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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

    static final String ARTICLE = "[{\"category\":\"Piping Design\",\"title\":\"How to Choose a Pipe Schedule\","
            + "\"excerpt\":\"Wall thickness from pressure, allowance and mill tolerance.\","
            + "\"slug\":\"how-to-choose-a-pipe-schedule\",\"image\":\"2026/12/pipe-schedule.png\"}]";

    private final HttpServer server;
    private final List<Map<String, String>> mails = Collections.synchronizedList(new ArrayList<>());

    private LocalServices(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/get_app_gallery.php", exchange -> answer(exchange, GALLERY));
        server.createContext("/api/articles/get_article_of_the_day_jason.php", exchange -> answer(exchange, ARTICLE));
        server.createContext("/api/email/app_feedback_email.php", exchange -> {
            Map<String, String> mail = form(exchange);
            mails.add(mail);
            answer(exchange, "Thank you for your feedback, " + mail.getOrDefault("feelcom_full_name", "") + ".");
        });
        server.start();
    }

    public static LocalServices start(int port) throws IOException {
        return new LocalServices(port);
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

    private static void answer(HttpExchange exchange, String text) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
