// Stand-in for the app's backend server, which can't be had here. It answers every path of the
// app's http/restful/Api.java on 127.0.0.1 (port 8765 = the base_url setting) with the JSON shapes
// of the app's entity beans: {code, msg, data} with code 0 on success, code 401 for a missing or
// unknown "token" header. Data lives in memory, seeded from stubs/server/seed.json at each start
// (Backend holds the data and the handler table). It also serves the files it hands out under
// /files/: solid-colour PNG images, the app's download QR code, the uploaded files, a one-page PDF,
// media and web pages. Run alone: `java -cp <classes>:<gson and zxing core jars> server.StandInServer`;
// tests call start(port) / stop().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StandInServer {
    public static final int PORT = 8765;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final byte[] pdf = onePagePdf();

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        backend = new Backend(new JsonParser().parse(seed).getAsJsonObject(), "http://127.0.0.1:" + port);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One thread: requests are handled one at a time, so the in-memory state needs no locks.
        executor = Executors.newSingleThreadExecutor();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port with fresh state from the seed file. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued to this phone by user/send (what the console line shows). */
    public String smsCode(String phone) {
        return backend.sms.get(phone);
    }

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + PORT + "/ (SMS codes are printed here)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject res = backend.dispatch(new Req(ex, readAll(ex.getRequestBody())));
            int status = 200;
            if (res == null) {
                status = 404;
                res = new JsonObject();
                res.addProperty("code", 404);
                res.addProperty("msg", "no such path: " + ex.getRequestMethod() + " " + path);
            }
            send(ex, status, "application/json;charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Backend.Upload up = backend.files.get(name);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (up != null) {
            send(ex, 200, up.type, up.bytes);
        } else if (ext.equals("png")) {
            send(ex, 200, "image/png", image(name.substring(name.lastIndexOf('/') + 1, name.length() - 4)));
        } else if (ext.equals("pdf")) {
            send(ex, 200, "application/pdf", pdf);
        } else if (ext.equals("html")) {
            send(ex, 200, "text/html;charset=utf-8", ("<html><body><h3>" + name + "</h3><p>Stand-in page.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (ext.equals("mp4") || ext.equals("mp3") || ext.equals("apk")) {
            String type = ext.equals("mp4") ? "video/mp4" : ext.equals("mp3") ? "audio/mpeg" : "application/vnd.android.package-archive";
            send(ex, 200, type, ("stand-in " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 240x160 PNG of one colour: the name is its hex RGB, any other name gets a colour from its hash. */
    private byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            int rgb = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : name.hashCode() & 0xffffff;
            BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 160; y++) {
                for (int x = 0; x < 240; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            png = png(img);
            images.put(name, png);
        }
        return png;
    }

    /** A 240x240 PNG of the text as a black-on-white QR code, made with zxing core as the app's CodeCreator does. */
    static byte[] qr(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    img.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] onePagePdf() {
        String text = "BT /F1 18 Tf 40 100 Td (Stand-in publication) Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: path without the leading "/", query, "token" header, JSON body or multipart parts. */
    static final class Req {
        final String method;
        final String path;
        String id;
        final String token;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Backend.Upload> files = new HashMap<>();
        JsonObject body = new JsonObject();

        Req(HttpExchange ex, byte[] bytes) throws UnsupportedEncodingException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().substring(1);
            token = ex.getRequestHeaders().getFirst("token");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (bytes.length > 0) {
                JsonElement e = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            }
        }

        private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
        private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

        private void multipart(byte[] bytes, String boundary) {
            String s = new String(bytes, StandardCharsets.ISO_8859_1);
            String delim = "--" + boundary;
            int pos = s.indexOf(delim);
            while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
                int start = s.indexOf("\r\n", pos) + 2;
                int next = s.indexOf("\r\n" + delim, start);
                if (next < 0) {
                    break;
                }
                int split = s.indexOf("\r\n\r\n", start);
                String headers = s.substring(start, split);
                byte[] content = s.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = NAME.matcher(headers);
                Matcher file = FILENAME.matcher(headers);
                if (name.find()) {
                    if (file.find()) {
                        Matcher type = PART_TYPE.matcher(headers);
                        files.put(name.group(1), new Backend.Upload(file.group(1), type.find() ? type.group(1) : "application/octet-stream", content));
                    } else {
                        fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next + 2;
            }
        }

        /** A query value, "" when absent. */
        String param(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        /** A JSON body or multipart field value, "" when absent. */
        String field(String key) {
            if (fields.containsKey(key)) {
                return fields.get(key);
            }
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }
}
