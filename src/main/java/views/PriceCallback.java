package views;

/** Receives a product's formatted price. */
public interface PriceCallback {
    void onPrice(String price);
}
