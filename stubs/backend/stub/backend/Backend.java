/*
 * Stand-in for the app's backend (the app-config server and the cricket data API), which cannot be had here.
 * It serves the files of the data folders given to it: a request for /a/b is answered with the first of
 * a/b/<query or form body>.json, a/b, a/b.json found in those folders (404 when none is), and "{base}" in a
 * text file is replaced by this server's own address, so the URL templates in the config point back at it;
 * any other file (an image, a video segment) is served byte for byte, its type told by its name or its first bytes.
 * Used by the tests and the try-it launcher, never by the app's code.
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class Backend implements AutoCloseable {
    private final List<File> dirs = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private HttpsServer secure;

    /** Serves the given folders (searched in order) over HTTP on a free port of the loopback address. */
    public Backend(String... dataDirs) throws IOException {
        for (String d : dataDirs) {
            dirs.add(new File(d));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Each request received so far, as "METHOD /path?query body". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * Serves the same folders over HTTPS on port 443 as well, for the fixed host names of the app
     * (stubs/hosts points them at this machine), with a certificate made by keytool that this JVM trusts.
     */
    public Backend withHttps() throws Exception {
        File dir = new File("target/backend-tls");
        File keys = new File(dir, "backend.p12");
        if (!keys.exists()) {
            dir.mkdirs();
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", keys.getPath(), "-storepass", "stand-in", "-alias", "backend",
                    "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=app-auth.example",
                    "-ext", "san=dns:app-auth.example,dns:localhost").inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "stand-in".toCharArray());
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend", store.getCertificate("backend"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        secure.createContext("/", this::handle);
        secure.start();
        return this;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        String variant = !body.isEmpty() ? body : query;
        File found = null;
        for (File dir : dirs) {
            for (String name : new String[]{variant == null ? null : path + "/" + variant + ".json", path, path + ".json"}) {
                File f = name == null || name.contains("..") ? null : new File(dir, name);
                if (found == null && f != null && f.isFile()) {
                    found = f;
                }
            }
        }
        byte[] out;
        if (found == null) {
            out = ("no data for " + path).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, out.length);
        } else {
            out = Files.readAllBytes(found.toPath());
            String name = found.getName();
            String type = name.endsWith(".json") ? "application/json" : name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : name.endsWith(".ts") ? "video/mp2t" : URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
            type = type == null ? "text/html" : type;
            if (type.startsWith("app") || type.startsWith("text")) {
                out = new String(out, StandardCharsets.UTF_8).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().add("Content-Type", type + (type.startsWith("image") || type.startsWith("video") ? "" : "; charset=utf-8"));
            ex.sendResponseHeaders(200, out.length);
        }
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        if (secure != null) {
            secure.stop(0);
        }
    }
}
