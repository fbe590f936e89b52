/*
 * Request body pairing a mappingId with a type string, both set by the constructor.
 */
package com.telladex.cultureapp.http.request;

public class UserCollectionReq {
    /**
     * mappingId : string
     * type : string
     */

    public String mappingId;
    public String type;

    public UserCollectionReq(String mappingId, String type) {
        this.mappingId = mappingId;
        this.type = type;
    }
}
