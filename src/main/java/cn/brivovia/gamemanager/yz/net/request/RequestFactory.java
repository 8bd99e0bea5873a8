/*
 * Builds Request objects for the client's API calls. Each factory method packs its arguments into
 * a JSONObject, and the shared create helper stores the code, the path and the JSON text as
 * strings on a new Request. The push request skips create because its data arrives already
 * serialised and it also sets a result key. Nothing is sent here; the caller hands the Request on
 * to be executed.
 */
package cn.brivovia.gamemanager.yz.net.request;

import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the client's requests: the request code, the API path ("path"), the JSON posted as
 * the envelope's data ("data") and, where it is not "result", the key of the answer ("resultKey").
 */
public class RequestFactory {

    public static Request createDeviceSpecsRequest(String uuid, String ttid, String screenSize, String phoneSpec) {
        JSONObject data = new JSONObject();
        try {
            // JSONObject.put returns the same object, so the puts chain. A null String argument
            // drops its key rather than storing null, because org.json's put with a null value
            // removes the mapping.
            data.put("uuid", uuid).put("ttid", ttid).put("screenSize", screenSize).put("phoneSpec", phoneSpec);
        } catch (JSONException e) {
            // Wrapped as an unchecked exception so callers need no try block; with these value
            // types it is not expected to occur.
            throw new IllegalStateException(e);
        }
        return create(3001, "/api/client.device.postSpecs", data);
    }

    public static Request createRecommendRequest(int positionId, int type, String keyword, int page, int size) {
        JSONObject data = new JSONObject();
        try {
            // The int fields are always present, while a null keyword leaves the "keyword" key out
            // of the posted JSON.
            data.put("positionId", positionId).put("type", type).put("keyword", keyword)
                    .put("page", page).put("size", size);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return create(2501, "/api/client.recommend.list", data);
    }

    public static Request createStatRequest(JSONArray lines) {
        JSONObject data = new JSONObject();
        try {
            // The array is nested as a JSON array under "stats", not flattened, so the posted text
            // reads like {"stats":[...]}.
            data.put("stats", lines);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return create(3101, "/api/client.stat.upload", data);
    }

    /** A user's report about a game (MainActivity's report dialog). */
    public static Request createReportRequest(String gameId, String gameName, String gameVersion, String content,
            String model, String source, String sdkVersion, String contact, String other) {
        JSONObject data = new JSONObject();
        try {
            // Nine string fields in one chain; any of them passed as null is simply absent from
            // the report the server receives.
            data.put("gameId", gameId).put("gameName", gameName).put("gameVersion", gameVersion)
                    .put("content", content).put("model", model).put("source", source)
                    .put("sdkVersion", sdkVersion).put("contact", contact).put("other", other);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return create(2001, "/api/client.game.report", data);
    }

    /** The assistant's menu (AssistantActivity). */
    public static Request createAssistantMenuRequest(String assistantId) {
        JSONObject data = new JSONObject();
        try {
            data.put("assistantId", assistantId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return create(2401, "/api/client.assistant.menu", data);
    }

    /** The latest page template: {"version": n, "url": ...} under the answer's "data". */
    public static Request createTemplateRequest(String currentVersion) {
        JSONObject data = new JSONObject();
        try {
            data.put("version", currentVersion);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return create(1801, "/api/client.template.latest", data);
    }

    /** The notices for this device (request 1601); the answer comes under "notification_list". */
    public static Request createPushRequest(String params) {
        // Unlike create, this takes params as JSON text that is already serialised and stores it
        // unchanged, so the caller is responsible for building valid JSON.
        Request request = new Request(1601);
        request.putString("path", "/api/client.notice.list");
        request.putString("data", params);
        // Makes the answer be read under notification_list instead of the default key that create
        // leaves in place.
        request.putString("resultKey", "notification_list");
        return request;
    }

    /**
     * Shared tail of the builders. The JSON is flattened with toString so the Request carries only
     * strings. No resultKey is set, so these answers are read under the default key.
     */
    private static Request create(int code, String path, JSONObject data) {
        Request request = new Request(code);
        request.putString("path", path);
        request.putString("data", data.toString());
        return request;
    }
}
