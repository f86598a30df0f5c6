// Replacement for the app's ad service (getallads.php, updatedownloadcount.php), which can't be had:
// a small HTTP server on 127.0.0.1 that answers from its data file apps.json, counts the download
// posts of each package and serves a plain PNG icon for each app. Started by main (port as argument,
// else any free one) or from tests; AppConfig.adServiceUrl is pointed at url().
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AdService implements HttpHandler {
    private static final String ROOT = "/prank_adservice/";
    private final JSONArray apps;
    private final Map<String, Integer> downloads = new HashMap<String, Integer>();
    private final HttpServer server;

    public AdService(int port) throws IOException, JSONException {
        apps = new JSONArray(new String(read(AdService.class.getResourceAsStream("apps.json")), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ROOT, this);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        AdService service = new AdService(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Ad service at " + service.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public synchronized int downloads(String packageName) {
        Integer count = downloads.get(packageName);
        return count == null ? 0 : count;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(read(exchange.getRequestBody()), "UTF-8").split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
        }
        String packageName = form.get("packagename");
        byte[] body;
        try {
            if (path.equals("getallads.php")) {
                body = allAds(packageName).toString().getBytes("UTF-8");
            } else if (path.equals("updatedownloadcount.php") && packageName != null) {
                body = String.valueOf(countDownload(packageName)).getBytes("UTF-8");
            } else if (path.startsWith("icons/")) {
                body = icon(path);
            } else {
                body = null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject allAds(String packageName) throws JSONException {
        JSONObject answer = new JSONObject();
        if (packageName == null) return answer.put("success", 0);
        JSONArray data = new JSONArray();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            String appPackage = app.getString("package_name");
            if (appPackage.equals(packageName)) continue;
            data.put(new JSONObject().put("app_name", app.getString("app_name"))
                    .put("package_name", appPackage)
                    .put("app_icon", url() + "icons/" + appPackage + ".png"));
        }
        return answer.put("success", 1).put("data", data);
    }

    private synchronized int countDownload(String packageName) {
        int count = downloads(packageName) + 1;
        downloads.put(packageName, count);
        return count;
    }

    // A plain square in a colour of the package's own.
    private static byte[] icon(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
