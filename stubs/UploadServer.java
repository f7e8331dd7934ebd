/*
 * Stand-in for the photo service that the app uploads to: an HTTP server on 127.0.0.1 that saves
 * the body of each POST under its File-Name header in a folder and answers 200.
 * Start: java stubs/UploadServer.java PORT FOLDER
 */
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UploadServer {
	public static void main(String[] args) throws Exception {
		Path folder = Files.createDirectories(Paths.get(args[1]));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String name = new File(exchange.getRequestHeaders().getFirst("File-Name")).getName();
			Files.copy(exchange.getRequestBody(), folder.resolve(name), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("listening on " + args[0]);
	}
}
