// Stand-in for the prediction server, which can't be had here: it deals a history of 100,000 hands
// from a fixed seed at the game's odds and answers getData's request over HTTP on loopback.
// Alone: java -cp target/classes predictserver.PredictionServer [port]
package predictserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.StringJoiner;

public final class PredictionServer {
  private static final int HANDS = 100_000;
  private static final int PATTERN = 10;

  // "1" player, "2" banker, "3" tie
  private final String history;
  private final HttpServer server;

  public PredictionServer(int port) throws IOException {
    Random random = new Random(20221217L);
    StringBuilder hands = new StringBuilder(HANDS);
    for (int i = 0; i < HANDS; i++) {
      double odds = random.nextDouble() * 100;
      hands.append(odds < 45.86 ? '2' : odds < 45.86 + 44.62 ? '1' : '3');
    }
    history = hands.toString();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/predict", this::handle);
    server.start();
  }

  /** The hand that came next after each place in the history where input stands. */
  private String answer(String input) {
    if (input == null || !input.matches("[12]{" + PATTERN + "}")) {
      return "{\"errors\":[\"input must be " + PATTERN + " results of 1 and 2\"]}";
    }
    StringJoiner data = new StringJoiner(",", "{\"data\":[", "]}");
    for (int at = history.indexOf(input); at >= 0 && at + PATTERN < HANDS; at = history.indexOf(input, at + 1)) {
      data.add("{\"result\":\"" + history.charAt(at + PATTERN) + "\"}");
    }
    return data.toString();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String query = exchange.getRequestURI().getQuery();
    byte[] body = answer(query != null && query.startsWith("input=") ? query.substring(6) : null)
        .getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    new PredictionServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
  }
}
