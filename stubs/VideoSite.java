// The video site's stand-in: serves FOLDER/<id>/ (title.txt, <itag>.flv, <itag>.mp4) on 127.0.0.1:PORT (0: any).
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

final class VideoSite
{
    public static void main(final String[] args) throws Exception
    {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> {
            final String query = exchange.getRequestURI().getQuery();
            final String id = query == null ? exchange.getRequestURI().getPath() : query.substring(2);
            final Path file = Path.of(args[0], id);
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            if (query != null && Files.isRegularFile(file.resolve("title.txt")))
            {
                String map = "";
                for (final String name : file.toFile().list())
                {
                    if (name.matches("\\d+\\.(flv|mp4)")) map += name.split("\\.")[0] + "|http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + id + "/" + name + ",";
                }
                body = ("<title>" + Files.readString(file.resolve("title.txt")).trim() + "</title>\"fmt_url_map\": \""
                    + URLEncoder.encode(map, StandardCharsets.UTF_8) + "\"").getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Serving http://127.0.0.1:" + server.getAddress().getPort());
    }
}
