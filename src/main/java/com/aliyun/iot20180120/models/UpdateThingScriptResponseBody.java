/*
 * Holds the four fields of a script-update response body: a code, an error message, a request id
 * and a success flag. The build method fills them from a map whose keys match the @NameInMap
 * names. Each setter returns this, so calls can be chained.
 */
package com.aliyun.iot20180120.models;

import com.aliyun.tea.NameInMap;
import com.aliyun.tea.TeaModel;

import java.util.Map;

public class UpdateThingScriptResponseBody extends TeaModel {
    @NameInMap("Code")
    public String code;

    @NameInMap("ErrorMessage")
    public String errorMessage;

    @NameInMap("RequestId")
    public String requestId;

    /**
     * A boxed Boolean, so it can stay null when never set; a caller must check for null before
     * unboxing it into a boolean.
     */
    @NameInMap("Success")
    public Boolean success;

    /**
     * Starts from a fresh instance and lets TeaModel.build copy in the map entries whose keys
     * match the field annotations.
     */
    public static UpdateThingScriptResponseBody build(Map<String, ?> map) throws Exception {
        UpdateThingScriptResponseBody self = new UpdateThingScriptResponseBody();
        return TeaModel.build(map, self);
    }

    public UpdateThingScriptResponseBody setCode(String code) {
        this.code = code;
        return this;
    }
    public String getCode() {
        return this.code;
    }

    public UpdateThingScriptResponseBody setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }
    public String getErrorMessage() {
        return this.errorMessage;
    }

    public UpdateThingScriptResponseBody setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }
    public String getRequestId() {
        return this.requestId;
    }

    public UpdateThingScriptResponseBody setSuccess(Boolean success) {
        this.success = success;
        return this;
    }
    public Boolean getSuccess() {
        return this.success;
    }

}
