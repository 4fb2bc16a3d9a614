// Stand-in for the app's API server (it can't be had): a JDK HttpServer answering from a JSON data file read
// on each request, in the app's envelope {code, data}. An entry "path?query" wins over the bare "path";
// an unknown path answers code 404; a list asked for with page and rows answers that page as {total, rows}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
  private final File data;

  public ApiServer(int port, File data) throws IOException {
    this.data = data;
    HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    http.createContext("/", this::answer);
    http.start();
  }

  private void answer(HttpExchange exchange) throws IOException {
    byte[] body = reply(exchange.getRequestURI().getPath().substring(1), exchange.getRequestURI().getRawQuery())
        .toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private JsonObject reply(String path, String query) throws IOException {
    JsonObject answers = new JsonParser().parse(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    JsonElement found = query == null ? null : answers.get(path + "?" + query);
    if (found == null) found = answers.get(path);
    JsonObject reply = new JsonObject();
    reply.addProperty("code", found == null ? 404 : 200);
    int page = param(query, "page"), size = param(query, "rows");
    if (found != null && found.isJsonArray() && page > 0 && size > 0) {
      JsonArray all = found.getAsJsonArray(), rows = new JsonArray();
      for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(all.get(i));
      JsonObject paged = new JsonObject();
      paged.addProperty("total", all.size());
      paged.add("rows", rows);
      found = paged;
    }
    reply.add("data", found);
    return reply;
  }

  private static int param(String query, String name) {
    Matcher value = Pattern.compile("(^|&)" + name + "=(\\d+)").matcher(query == null ? "" : query);
    return value.find() ? Integer.parseInt(value.group(2)) : 0;
  }
}
