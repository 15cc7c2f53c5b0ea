import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

// Stand-in for the FRRO server: takes the serialized String that serialize posts to
// http://localhost:8081/FRRO/common-upload, prints it and answers with a serialized String.
// java stubs/UploadServer.java
public class UploadServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8081), 0);
        server.createContext("/FRRO/common-upload", exchange -> {
            try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
                in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
                String received = (String) in.readObject();
                System.out.println("received " + received);
                exchange.getResponseHeaders().set("Content-Type", "application/x-java-serialized-object");
                exchange.sendResponseHeaders(200, 0);
                try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
                    out.writeObject("uploaded " + received);
                }
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(400, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("listening on http://localhost:8081/FRRO/common-upload");
    }
}
