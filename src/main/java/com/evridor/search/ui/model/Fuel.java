/*
 * Fuel reads fuel products and prices from a FuelPOI and formats regular and diesel prices for
 * display with a currency symbol. The first lookup of a price scans the products in order, takes
 * the first whose type name contains "regular" or "diesel", and caches both the numeric and the
 * formatted value. The constructor triggers the regular-price lookup so that it can flag the
 * station as cheapest when that price equals the POI's cheapest price.
 */
package com.evridor.search.ui.model;

import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.FuelProduct;
import com.evridor.common.data.FuelType;
import com.evridor.common.util.LocationUtils;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Fuel {
    private List products;
    private String formattedRegularPrice;
    private Double regularPrice;
    private String formattedDieselPrice;
    private Double dieselPrice;
    private FuelPOI fuelPoi;
    /**
     * Not read by any method of this class.
     */
    private double sentinelPrice = -1;
    private boolean cheapest = false;

    public Fuel(FuelPOI fuelPOI) {
        this.fuelPoi = fuelPOI;
        // Triggers the product scan, so regularPrice and formattedRegularPrice are filled in at
        // construction.
        Double price = getRegularPrice();
        // Double.equals compares the exact values, so a regular price of 3.49 only matches a
        // cheapest price of 3.49.
        if (price != null && fuelPOI.getCheapestPrice() != null
            && price.equals(fuelPOI.getCheapestPrice())) {
            cheapest = true;
        }
    }

    public static void disableCheapestPrice() {
    }

    public static String getCurrencySymbol(String error) {
        // Trimmed "USD" in any letter case becomes "$", a null code becomes "", and any other code
        // is returned unchanged, such as "EUR".
        if (error == null) {
            return "";
        } else if ("USD".equalsIgnoreCase(error.trim())) {
            return "$";
        } else {
            return error;
        }
    }

    public static void resetCheapestPrice() {
    }

    public Double getDieselPrice() {
        // The numeric diesel price is only filled in as a side effect of the formatted lookup.
        if (dieselPrice == null) {
            getFormattedDieselPrice();
        }
        return dieselPrice;
    }

    public String getFormattedDieselPrice() {
        // When no product matches, the cached value stays null, so the scan runs again on each
        // call and "" is returned.
        if (formattedDieselPrice == null) {
            Iterator itr = getProducts().iterator();

            while (itr.hasNext()) {
                FuelProduct product = (FuelProduct) itr.next();
                String type = product.getFuelType().getTypeName()
                    .toLowerCase();
                String currency = getCurrencySymbol(product.getFuelPrice()
                    .getCurrency());

                // The match is a case-insensitive substring, so a type name like "Premium Diesel"
                // also matches; only the first match is used.
                if (type.contains("diesel")) {
                    dieselPrice = product.getFuelPrice().getValue();
                    String formattedPrice = LocationUtils
                        .formatPrice(dieselPrice);

                    // An empty formatted price gives "" with no currency symbol, while the numeric
                    // price is still kept.
                    if (StringUtils.isEmpty(formattedPrice)) {
                        formattedDieselPrice = "";
                    } else {
                        formattedDieselPrice = currency + formattedPrice;
                    }

                    break;
                }
            }
        }

        return formattedDieselPrice == null ? "" : formattedDieselPrice;
    }

    public String getFormattedPrice(int index) {
        // Not cached; it reads the product at index straight from the fuel place on each call.
        return LocationUtils.formatPrice(fuelPoi.getFuelPlace()
            .getFuelProduct(index).getFuelPrice().getValue());
    }

    public String getFormattedRegularPrice() {
        if (formattedRegularPrice == null) {
            Iterator itr = getProducts().iterator();

            while (itr.hasNext()) {
                FuelProduct product = (FuelProduct) itr.next();
                String type = product.getFuelType().getTypeName()
                    .toLowerCase();
                String currency = getCurrencySymbol(product.getFuelPrice()
                    .getCurrency());

                // The same first-match rule as diesel applies; with products "Regular" then
                // "Regular Plus", only the first is used.
                if (type.contains("regular")) {
                    regularPrice = product.getFuelPrice().getValue();
                    String formattedPrice = LocationUtils
                        .formatPrice(regularPrice);

                    if (StringUtils.isEmpty(formattedPrice)) {
                        formattedRegularPrice = "";
                    } else {
                        formattedRegularPrice = currency + formattedPrice;
                    }

                    break;
                }
            }
        }

        return formattedRegularPrice == null ? "" : formattedRegularPrice;
    }

    public FuelProduct getFuelProduct(int i) {
        return fuelPoi.getFuelPlace().getFuelProduct(i);
    }

    public FuelType getFuelType(int index) {
        return fuelPoi.getFuelPlace().getFuelProduct(index).getFuelType();
    }

    public int getProductCount() {
        return fuelPoi.getFuelPlace().getFuelProductCount();
    }

    public List getProducts() {
        // The product list is copied from the fuel place once and reused afterwards, so products
        // added to the place later are not seen.
        if (products == null) {
            products = new ArrayList();
            int count = fuelPoi.getFuelPlace().getFuelProductCount();
            for (int i = 0; i < count; i++) {
                products.add(fuelPoi.getFuelPlace().getFuelProduct(i));
            }
        }

        return products;
    }

    public Double getRegularPrice() {
        // The numeric regular price is only filled in as a side effect of the formatted lookup,
        // and stays null when no product type contains "regular".
        if (regularPrice == null) {
            getFormattedRegularPrice();
        }
        return regularPrice;
    }

    public boolean isCheapest() {
        return cheapest;
    }

}
