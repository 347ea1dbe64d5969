package com.jalnetec.nb.data;

/** A kind of fuel: its code (r, m, p, d, e) and its name. */
public class FuelType {
    private final String typeCode;
    private final String typeName;

    public FuelType(String typeCode, String typeName) {
        this.typeCode = typeCode;
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }
}
