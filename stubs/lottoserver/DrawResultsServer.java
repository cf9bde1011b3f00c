// Stand-in for the lottery's draw-results server, which can't be had here. It answers
// common.do?method=getLottoNumber&drwNo=N: each round's six numbers and bonus are drawn once
// (distinct, 1..45) and kept, and a round whose Saturday 21:00 draw (counted weekly from round 1
// on 2002-12-07 21:00, local time) has not come yet, or a bad drwNo, gets "fail".
// Run: java stubs/lottoserver/DrawResultsServer.java PORT   (listens on 127.0.0.1:PORT)
package lottoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DrawResultsServer {
    private static final LocalDateTime FIRST_DRAW = LocalDateTime.of(2002, 12, 7, 21, 0);
    private static final Map<Integer, List<Integer>> draws = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("DrawResultsServer on http://127.0.0.1:" + args[0] + "/");
    }

    /** Starts listening on 127.0.0.1:port; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        System.setProperty("sun.net.httpserver.nodelay", "true"); // else ~40 ms per kept-alive answer
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/common.do", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(String query) {
        String method = null;
        int no = 0;
        for (String pair : String.valueOf(query).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[0].equals("method")) method = kv[1];
            if (kv[0].equals("drwNo") && kv[1].matches("\\d{1,6}")) no = Integer.parseInt(kv[1]);
        }
        if (!"getLottoNumber".equals(method) || no < 1
                || LocalDateTime.now().isBefore(FIRST_DRAW.plusWeeks(no - 1))) {
            return "{\"returnValue\":\"fail\"}";
        }
        List<Integer> d = draws.computeIfAbsent(no, k -> {
            List<Integer> balls = new ArrayList<>();
            for (int i = 1; i <= 45; i++) balls.add(i);
            Collections.shuffle(balls);
            return new ArrayList<>(balls.subList(0, 7));
        });
        return String.format("{\"returnValue\":\"success\",\"drwNo\":%d,\"drwtNo1\":%d,\"drwtNo2\":%d,"
                + "\"drwtNo3\":%d,\"drwtNo4\":%d,\"drwtNo5\":%d,\"drwtNo6\":%d,\"bnusNo\":%d}",
                no, d.get(0), d.get(1), d.get(2), d.get(3), d.get(4), d.get(5), d.get(6));
    }
}
