/*
 * Stand-in for the backend's matting paths: template categories and pages from data/matting.json with their
 * placeholder pictures (data/matting/), the signed photo upload, and the usage counts of app/addField. It can't
 * segment a portrait (no served package does): face/portraitSegment answers with the uploaded picture's own address.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MattingRoutes {

    public static void register(StandInBackend backend) {
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        Set<String> signs = ConcurrentHashMap.newKeySet();

        backend.route("app/getCategoryConf", (params, state) -> {
            JSONArray list = new JSONArray();
            JSONArray categories = categories();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                list.put(new JSONObject().put("id", category.getInt("id")).put("name", category.getString("name")));
            }
            return new JSONObject().put("appCategoryConfList", list).toString();
        });
        backend.route("face/getFaceSegmentConf", (params, state) -> {
            int categoryId = Integer.parseInt(params.get("categoryId"));
            int page = Integer.parseInt(params.get("page"));
            int pageSize = Integer.parseInt(params.get("pageSize"));
            JSONArray templates = new JSONArray();
            JSONArray categories = categories();
            for (int i = 0; i < categories.length(); i++) {
                if (categories.getJSONObject(i).getInt("id") == categoryId) {
                    templates = categories.getJSONObject(i).getJSONArray("templates");
                }
            }
            JSONArray list = new JSONArray();
            for (int i = Math.max(0, (page - 1) * pageSize); i < Math.min(templates.length(), page * pageSize); i++) {
                JSONObject template = templates.getJSONObject(i);
                list.put(new JSONObject().put("id", template.getInt("id")).put("categoryId", categoryId)
                        .put("title", template.getString("title"))
                        .put("imgUrl", backend.url() + "files/matting/" + template.getString("image")));
            }
            return new JSONObject().put("faceSegmentConfList", list).toString();
        });
        backend.route("getCosSign", (params, state) -> {
            String sign = UUID.randomUUID().toString();
            signs.add(sign);
            return new JSONObject().put("uploadUrl", backend.url() + "files/upload/").put("authorization", sign).toString();
        });
        backend.route("face/portraitSegment", (params, state) -> {
            String url = params.get("imgUrl");
            if (url == null || !url.startsWith(backend.url() + "files/upload/")
                    || !uploads.containsKey(url.substring(backend.url().length()))) {
                throw new IllegalArgumentException("no uploaded picture at " + url);
            }
            return new JSONObject().put("imgUrl", url).toString();
        });
        backend.route("app/addField", (params, state) -> {
            String key = "addField/" + params.get("targetName") + "/" + params.get("targetId") + "/" + params.get("fieldName");
            int value = (Integer) state.getOrDefault(key, 0) + 1;
            state.put(key, value);
            return new JSONObject().put("value", value).toString();
        });
        // pictures: the templates' placeholders, and uploads put with a sign that getCosSign handed out
        backend.context("files/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            backend.requests.add(exchange.getRequestMethod() + " " + path);
            byte[] body = null;
            if (!"PUT".equals(exchange.getRequestMethod())) {
                File file = new File("stubs/backend/data", path.substring("files/".length()));
                body = path.startsWith("files/matting/") && !path.contains("..") && file.isFile()
                        ? Files.readAllBytes(file.toPath()) : uploads.get(path);
            } else if (path.startsWith("files/upload/")
                    && signs.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
                uploads.put(path, read(exchange.getRequestBody()));
                body = new byte[0];
            }
            int code = body != null ? 200 : "PUT".equals(exchange.getRequestMethod()) ? 403 : 404;
            body = body != null ? body : new byte[0];
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static JSONArray categories() throws Exception {
        return new JSONObject(StandInBackend.data("matting.json")).getJSONArray("categories");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
