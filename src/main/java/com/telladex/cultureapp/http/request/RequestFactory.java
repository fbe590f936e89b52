/*
 * Builds request parameters for the app's HTTP calls: query maps of page, limit and filter values,
 * a login string, and multipart bodies for uploads. Most builders clear one static HashMap, fill
 * it and return that same instance, so every returned map is the same object. A caller has to
 * finish with one map before calling another builder, which would clear and refill it. The
 * multipart builders create a new body on each call and add file parts only for files that exist.
 */
package com.telladex.cultureapp.http.request;

import android.text.TextUtils;

import com.telladex.cultureapp.utils.JsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestFactory {
    private static RequestFactory factory;
    /**
     * Shared by login and every query builder; each call clears it first, so it holds only the
     * keys of the most recent call.
     */
    private static HashMap<String, String> maps;
    /**
     * Never cleared. upLoadHeader only overwrites its one key, so this map holds at most that key.
     */
    private static Map<String, RequestBody> map_formData;

    static {
        factory = new RequestFactory();
        maps = new HashMap<>();
        map_formData = new HashMap<>();
    }

    /**
     * Always the single instance created in the static block.
     */
    public static RequestFactory getInstance() {
        return factory;
    }

    /**
     * Clears only the string map, not the form-data map.
     */
    public void clean() {
        maps.clear();
    }


    public String login(String cpNo, String name, String pwd) {
        clean();
        maps.put("communist_party_no", cpNo);
        maps.put("communist_name", name);
        maps.put("communist_password", pwd);
        // Returns JsonUtil's string form of the map, so the caller gets text that a later clear
        // cannot change.
        return JsonUtil.getJsonFromObj(maps);
    }

    public Map<String, RequestBody> upLoadHeader(String cpNo) {
        // Each call replaces the value under "communist_no" and returns the same shared map
        // object.
        map_formData.put("communist_no", RequestBody.create(MediaType.parse("form-data"), cpNo));
        return map_formData;
    }

    public MultipartBody.Part upLoadHeader_file(String path) {
        File file = new File(path);
        // The file is only wrapped here; OkHttp reads it when the request body is written. The
        // part is named "file" and carries the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    /**
     * Example: league("1", "10", c, a, s) leaves exactly page, limit, categoryId, areaId and sort
     * in the map; null arguments are stored as null values, which HashMap accepts.
     */
    public Map<String, String> league(String page, String limit, String categoryId, String areaId, String sort) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("categoryId", categoryId);
        maps.put("areaId", areaId);
        maps.put("sort", sort);
        return maps;
    }

    public Map<String, String> league_my(String page, String limit) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        return maps;
    }

    public Map<String, String> activity(String page, String limit, String unitId, String areaId, String categoryId, String sort) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("unitId", unitId);
        maps.put("areaId", areaId);
        maps.put("categoryId", categoryId);
        maps.put("sort", sort);
        return maps;
    }

    public Map<String, String> unit_culture(String page, String limit, String areaId, String categoryId) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("areaId", areaId);
        maps.put("categoryId", categoryId);
        return maps;
    }

    /**
     * Both values are passed as strings, including versionCode.
     */
    public Map<String, String> app_update(String versionCode, String appType) {
        maps.clear();
        maps.put("versionCode", versionCode);
        maps.put("appType", appType);
        return maps;
    }

    public Map<String, String> unit_search(String page, String limit, String areaId, String categoryId, String functionCategoryId) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("areaId", areaId);
        maps.put("categoryId", categoryId);
        maps.put("functionCategoryId", functionCategoryId);
        return maps;
    }

    public Map<String, String> legacy(String page, String limit, String cid) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("cid", cid);
        return maps;
    }

    public Map<String, String> volunteer(String page, String limit, String cid) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("cid", cid);
        return maps;
    }

    public Map<String, String> art(String page, String limit, String categoryId) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("categoryId", categoryId);
        return maps;
    }

    public Map<String, String> cultural(String page, String limit, String unitId, String categoryId) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("unitId", unitId);
        maps.put("categoryId", categoryId);
        return maps;
    }

    public Map<String, String> volunteer_activity(String page, String limit) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        return maps;
    }

    public Map<String, String> user_message(String page, String limit) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        return maps;
    }


    public Map<String, String> user_collection(String page, String limit, String type) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("type", type);
        return maps;
    }


    /**
     * Takes categoryId first, then page and limit, unlike the other list builders;
     * VolunteerNewsFragment calls it as news("0", page, limit).
     */
    public Map<String, String> news(String categoryId, String page, String limit) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("categoryId", categoryId);
        return maps;
    }


    /**
     * Returns its argument unchanged and does not touch either map.
     */
    public String unit_detail(String unitId) {
        return unitId;
    }


    public Map<String, String> unit_book_fix_record(String page, String limit) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        return maps;
    }

    public Map<String, String> admin_user_unit_book_list(String page, String limit) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        return maps;
    }

    /**
     * date and time are added only when non-empty. TextUtils.isEmpty is true for both null and "",
     * so unit_child("1", "10", p, null, "") leaves only page, limit and parentId.
     */
    public Map<String, String> unit_child(String page, String limit, String parentId, String date, String time) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("parentId", parentId);
        if (!TextUtils.isEmpty(date)) {
            maps.put("date", date);
        }
        if (!TextUtils.isEmpty(time)) {
            maps.put("time", time);
        }
        return maps;
    }

    /**
     * The five text parts are always added. The file part is added only for a non-null file that
     * exists, so without one the form has no "file" part. FORM sets the multipart/form-data type.
     */
    public MultipartBody unit_book_unfix(String name, String phone, String type, String purpose, String unitId, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("name", name);
        builder.addFormDataPart("phone", phone);
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("purpose", purpose);
        builder.addFormDataPart("unitId", unitId);
        if (file != null && file.exists()) {
            RequestBody requestBody_file = RequestBody.create(MediaType.parse("*/*"), file);
            builder.addFormDataPart("file", file.getName(), requestBody_file);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * Unlike the list builders, this map has no page or limit, only the date and unit id.
     */
    public Map<String, String> unit_book_schedule(String selectDate, String unitId) {
        maps.clear();
        maps.put("selectDate", selectDate);
        maps.put("unitId", unitId);
        return maps;
    }

    public Map<String, String> art_child(String page, String limit, String artType, String id) {
        maps.clear();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("artType", artType);
        maps.put("id", id);
        return maps;
    }

    /**
     * idPhone is sent under "phone" and idCard under "idcard". The front image goes as "file" and
     * the back as "file1", each only if that file exists.
     */
    public MultipartBody user_auth(String realname, String idPhone, String idCard, String cardStartDate, String cardEndDate, File idFront, File idBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("realname", realname);
        builder.addFormDataPart("phone", idPhone);
        builder.addFormDataPart("idcard", idCard);
        builder.addFormDataPart("cardStartDate", cardStartDate);
        builder.addFormDataPart("cardEndDate", cardEndDate);
        if (idFront != null && idFront.exists()) {
            RequestBody requestBody_file = RequestBody.create(MediaType.parse("*/*"), idFront);
            builder.addFormDataPart("file", idFront.getName(), requestBody_file);
        }
        if (idBack != null && idBack.exists()) {
            RequestBody requestBody_file = RequestBody.create(MediaType.parse("*/*"), idBack);
            builder.addFormDataPart("file1", idBack.getName(), requestBody_file);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * With a null or missing file no part is added, and OkHttp's build() throws
     * IllegalStateException for a multipart body with no parts.
     */
    public MultipartBody user_headerimage(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (file != null && file.exists()) {
            RequestBody requestBody_file = RequestBody.create(MediaType.parse("*/*"), file);
            builder.addFormDataPart("file", file.getName(), requestBody_file);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

}
