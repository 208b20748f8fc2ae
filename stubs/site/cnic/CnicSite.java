// Stand-in for the CNIC lookup site that BioetricSIMPakistanVerificationAll reads. /redirect.php
// redirects to a result page with a label cell and a value cell per network, the value being the
// number of SIMs that stubs/sims.txt (CNIC,network,number a line) holds for the CNIC.
// Start from the project folder: java stubs/site/cnic/CnicSite.java 8080
package cnic;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CnicSite {

	static final String[] NETWORKS = {"Mobilink", "Telenor", "Ufone", "Zong", "Warid"};

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getRawQuery();
				if (exchange.getRequestURI().getPath().equals("/redirect.php")) {
					exchange.getResponseHeaders().set("Location", "/result.php?" + query);
					exchange.sendResponseHeaders(302, -1);
					exchange.close();
					return;
				}
				String cnic = "";
				for (String pair : (query == null ? "" : query).split("&")) {
					if (pair.startsWith("subCnic=")) {
						cnic = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
					}
				}
				StringBuilder page = new StringBuilder("<html><body><table>");
				for (String network : NETWORKS) {
					int count = 0;
					for (String line : Files.readAllLines(Paths.get("stubs/sims.txt"))) {
						String[] sim = line.split(",");
						if (sim[0].equals(cnic) && sim[1].equals(network)) {
							count++;
						}
					}
					page.append("<tr><td bgcolor=\"EAF1DD\">").append(network).append("</td><td bgcolor=\"EAF1DD\">")
							.append(count).append("</td></tr>");
				}
				byte[] body = page.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
