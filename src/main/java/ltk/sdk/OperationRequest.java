/*
 * Mutable request record naming a target by primary key, record id, key name, parent id and type
 * name. It also carries a status code, an operation name, source and target ids, and a vector of
 * OperationEntry items. The operation is checked against the five OP_ names both in the full
 * constructor and in setOperation. Every other field is stored exactly as given.
 */
package ltk.sdk;

import java.util.Vector;

public class OperationRequest {
    private String primaryKey;
    private String recordId;
    private String keyName;
    private String parentId;
    private String typeName;
    private String statusCode;
    private String operation;
    private String sourceId;
    private String targetId;
    /**
     * Starts as an empty vector. getEntries returns this same vector and setEntries replaces it,
     * so callers share it with the request.
     */
    private Vector entries = new Vector<>();
    public static final String OP_CREATE = "Create";
    public static final String OP_UPDATE = "Update";
    public static final String OP_LIST = "List";
    public static final String OP_DELETE = "Delete";
    public static final String OP_VALIDATE = "Validate";
    public static final String NEG_ONE = "-1";
    public static final String NEG_TWO = "-2";
    public static final String NEG_THREE = "-3";
    public static final String NEG_FOUR = "-4";
    public static final String NEG_FIVE = "-5";
    public static final String NEG_TEN = "-10";
    /**
     * Holds the same six strings as the NEG_ constants, in the same order.
     */
    public static final String[] SENTINEL_VALUES = new String[]{"-1", "-2", "-3", "-4", "-5", "-10"};

    /**
     * Throws IllegalArgumentException when value equals no entry of allowed. A null value, or a
     * null or empty allowed array, passes without any check. Example: "Update" passes against the
     * operation list, but "update" fails because equals is case-sensitive.
     */
    public static final void checkAllowed(String value, String[] allowed) {
        boolean found = false;
        if(value != null && allowed != null && allowed.length != 0) {
            for(int i = 0; i < allowed.length; ++i) {
                if(value.equals(allowed[i])) {
                    found = true;
                    break;
                }
            }

            if(!found) {
                throw new IllegalArgumentException("Invalid value");
            }
        }
    }

    public OperationRequest(String primaryKey, String recordId, String keyName, String parentId, String typeName,
            String statusCode, String operation) {
        // The check runs before any field is set, so an invalid operation leaves nothing assigned;
        // a null operation passes.
        checkAllowed(operation, new String[]{"Create", "List", "Update", "Delete", "Validate"});
        this.primaryKey = primaryKey;
        this.recordId = recordId;
        this.keyName = keyName;
        this.parentId = parentId;
        this.typeName = typeName;
        this.statusCode = statusCode;
        this.operation = operation;
    }

    public Vector getEntries() {
        return entries;
    }

    /**
     * Skips the operation check and leaves every field except entries null.
     */
    public OperationRequest() {
    }

    public void setOperation(String operation) {
        checkAllowed(operation, new String[]{"Create", "List", "Update", "Delete", "Validate"});
        this.operation = operation;
    }

    /**
     * A null argument is stored as well, after which addEntry throws NullPointerException.
     */
    public void setEntries(Vector entries) {
        this.entries = entries;
    }

    public void addEntry(OperationEntry entry) {
        entries.addElement(entry);
    }

    public String getOperation() {
        return operation;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
