// Stand-in for the app's config server: answers queryConfigByKey from a JSON file keyed by package name.
package configserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {
    public static HttpServer start(int port, File config) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            if (!"POST".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().endsWith("/api/queryConfigByKey")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            String key = "";
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("key")) {
                    key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
            JsonObject all = JsonParser.parseString(Files.readString(config.toPath())).getAsJsonObject();
            JsonObject reply;
            if (all.has(key)) {
                reply = all.getAsJsonObject(key).deepCopy();
                if (!reply.has("code")) reply.addProperty("code", 200);
                if (!reply.has("msg")) reply.addProperty("msg", "ok");
            } else {
                reply = new JsonObject();
                reply.addProperty("code", 0);
                reply.addProperty("msg", "no config");
                reply.addProperty("closeAd", 0);
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }
}
