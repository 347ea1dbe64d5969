package ltk.sdk;

/**
 * One row of a place table: the serialized place, its server and device ids, and the flags that
 * sync reads (modified, deleted, confirmed by the last server reply).
 */
public class PlaceRecord {
    private long rowId;
    private byte[] data;
    private int serverId;
    private int deviceId;
    private int syncState;
    private int modifiedFlag;
    private int deletedFlag;
    private long timestamp;
    private int orderNumber;

    public PlaceRecord() {
        this(-1, null);
    }

    public PlaceRecord(long rowId, byte[] data) {
        this.rowId = rowId;
        this.data = data;
    }

    public long getRowId() { return rowId; }
    void setRowId(long rowId) { this.rowId = rowId; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public int getServerId() { return serverId; }
    public void setServerId(int serverId) { this.serverId = serverId; }
    public int getDeviceId() { return deviceId; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }

    /** The id the device gave the place before the server knew it. */
    public void setLocalId(int id) { this.deviceId = id; }

    public int getSyncState() { return syncState; }
    public void setSyncState(int syncState) { this.syncState = syncState; }
    public int getModifiedFlag() { return modifiedFlag; }
    public void setModifiedFlag(int modifiedFlag) { this.modifiedFlag = modifiedFlag; }
    public int getDeletedFlag() { return deletedFlag; }
    public void setDeletedFlag(int deletedFlag) { this.deletedFlag = deletedFlag; }

    /** 1 while the place is in use, 0 once it is marked deleted. */
    public int getActiveFlag() { return deletedFlag == 1 ? 0 : 1; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getOrderNumber() { return orderNumber; }
    public void setOrderNumber(int orderNumber) { this.orderNumber = orderNumber; }

    @Override
    public String toString() {
        return "PlaceRecord[row=" + rowId + " server=" + serverId + " device=" + deviceId + " sync=" + syncState
                + " modified=" + modifiedFlag + " deleted=" + deletedFlag + " time=" + timestamp + " order="
                + orderNumber + " bytes=" + (data == null ? 0 : data.length) + "]";
    }
}
