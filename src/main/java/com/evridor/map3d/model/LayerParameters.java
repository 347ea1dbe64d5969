package com.evridor.map3d.model;

/**
 * Represents all parameters that can be set to a map layer.
 */
public class LayerParameters {
    /**
     * The order of a layer in the layer stack.
     * 
     */
    public static enum LayerOrder {
        /**
         * Bottom layer, below all other layers.
         */
        LAYER_ORDER_BASE_1,

        /**
         * Top the first bottom layer, below all other layers.
         */
        LAYER_ORDER_BASE_2,

        /**
         * Top the second bottom layer, below the last bottom layer.
         */
        LAYER_ORDER_BASE_3,

        /**
         * Top the third bottom layer, below the last bottom layer.
         */
        LAYER_ORDER_BASE_4,

        /**
         * Top the fourth bottom layer, below the last bottom layer.
         */
        LAYER_ORDER_BASE_5,

        /**
         * Common layer, above the last bottom layer and below other common layers.
         */
        LAYER_ORDER_COMMON_1,

        /**
         * Common layer displayed on the top of LAYER_ORDER_COMMON_1.
         */
        LAYER_ORDER_COMMON_2,

        /**
         * Common layer displayed on the top of LAYER_ORDER_COMMON_2.
         */
        LAYER_ORDER_COMMON_3,

        /**
         * Common layer displayed on the top of LAYER_ORDER_COMMON_3.
         */
        LAYER_ORDER_COMMON_4,

        /**
         * Common layer displayed on the top of LAYER_ORDER_COMMON_4.
         */
        LAYER_ORDER_COMMON_5,

        /**
         * Top layer, on the top of all layers.
         */
        LAYER_ORDER_HIGHLIGHT,
    }

    /**
     * Stays null after the no-argument constructor until tileProvider(TileProvider) is called.
     */
    private TileProvider tileProvider;

    private int reference;

    private int minZoomLevel;

    private int maxZoomLevel;

    /**
     * LayerOrder constants are declared from LAYER_ORDER_BASE_1 at the bottom to
     * LAYER_ORDER_HIGHLIGHT at the top. Inserting or reordering constants shifts ordinal() and
     * compareTo() results for every later constant.
     */
    private LayerOrder mainOrder;

    private int subOrder;

    /**
     * The initializer runs before either constructor body, so the default constructor yields a
     * visible layer, while the raw constructor overwrites the value with its argument.
     */
    private boolean visible = true;

    /**
     * Creates a LayerParameters instance with default parameters.
     */
    public LayerParameters() {
        // The defaults span zoom levels 0 through 22. mainOrder is left null and subOrder is left
        // at 0.
        reference = 0;
        maxZoomLevel = 22;
        minZoomLevel = 0;
    }

    /**
     * Creates a LayerParameters instance by providing raw parameters.
     * 
     * @param tileProvider the TileProvider of the layer.
     * @param reference the reference number of the layer.
     * @param minZoomLevel the minimum zoom level shown on the layer.
     * @param maxZoomLevel the maximum zoom level shown on the layer.
     * @param mainOrder the order of the layer. Higher order layers displayed over the lower ones.
     * @param subOrder the sub order of the layer.
     * @param visible the visibility of the layer.
     */
    public LayerParameters(TileProvider tileProvider, int reference,
            int minZoomLevel, int maxZoomLevel, LayerOrder mainOrder,
            int subOrder, boolean visible) {
        this.tileProvider = tileProvider;
        this.reference = reference;
        // Stored as given, with no check that minZoomLevel does not exceed maxZoomLevel or that
        // mainOrder is non-null.
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;
        this.mainOrder = mainOrder;
        this.subOrder = subOrder;
        this.visible = visible;
    }

    /**
     * Gets the main order of the layer. Higher order layers displayed over the lower ones.
     * 
     * @return the main order of the layer.
     * @category Get
     */
    public LayerOrder getMainOrder() {
        return mainOrder;
    }

    /**
     * Gets the maximum zoom level to display the layer.
     * 
     * @return the maximum zoom level to display the layer.
     * @category Get
     */
    public int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    /**
     * Gets the minimum zoom level to display the layer.
     * 
     * @return the minimum zoom level to display the layer.
     * @category Get
     */
    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    /**
     * Gets the reference number of the layer.
     * 
     * @return the reference number of the layer.
     * @category Get
     */
    public int getReference() {
        return reference;
    }

    /**
     * Gets the sub order of the layer.
     * 
     * @return the sub order of the layer.
     * @category Get
     */
    public int getSubOrder() {
        return subOrder;
    }

    /**
     * Gets the TileProvider of the layer.
     * 
     * @return the TileProvider of the layer.
     * @category Get
     */
    public TileProvider getTileProvider() {
        return tileProvider;
    }

    /**
     * Gets the visibility of the layer.
     * 
     * @return the visibility of the layer.
     * @category Get
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the main order of the layer.
     * 
     * @param mainOrder the main order of the layer.
     * @return this instance.
     * @category Set
     */
    public LayerParameters mainOrder(LayerOrder mainOrder) {
        this.mainOrder = mainOrder;
        return this;
    }

    /**
     * Sets the minimum and maximum zoom levels for a layer in the map.
     * 
     * @param minZoomLevel the minimum zoom level to display the layer.
     * @param maxZoomLevel the maximum zoom level to display the layer.
     * @return this instance.
     * @category Set
     */
    public LayerParameters range(int minZoomLevel, int maxZoomLevel) {
        // Both bounds are replaced together and stored unchecked. A call such as range(5, 3) is
        // kept as it is, which leaves no level inside the span if the bounds are read as
        // inclusive.
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;
        return this;
    }

    /**
     * Sets the reference number of the layer.
     * 
     * @param reference the reference number of the layer.
     * @return this instance.
     * @category Set
     */
    public LayerParameters reference(int reference) {
        this.reference = reference;
        return this;
    }

    /**
     * Sets the sub order of the layer. Layers with the same main order will be displayed according to their sub orders.
     * 
     * @param subOrder the sub order of the layer.
     * @return this instance.
     * @category Set
     */
    public LayerParameters subOrder(int subOrder) {
        this.subOrder = subOrder;
        return this;
    }

    /**
     * Sets the TileProvider of the layer. The tile provider should provide the tiles to display on MapView.
     * 
     * @param tileProvider the TileProvider of the layer.
     * @return this instance.
     * @category Set
     */
    public LayerParameters tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    /**
     * Sets the visibility of the layer.
     * 
     * @param visible the visibility of the layer.
     * @return this instance.
     * @category Set
     */
    public LayerParameters visible(boolean visible) {
        this.visible = visible;
        return this;
    }

}
