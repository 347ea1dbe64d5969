package com.jalnetec.nb.data;

/**
 * The kind of fuel a price is for: its product name, code and type name (such as "Regular" or
 * "Diesel").
 */
public class FuelTank {

    private String productName;
    private String code;
    private String typeName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
