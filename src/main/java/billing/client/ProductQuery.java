package billing.client;

/**
 * Holds the products to query. The details task reads the type of the first entry for the whole
 * list, so the list must not be empty.
 */
public final class ProductQuery {

    public final c.c.b.b.j.l.e_2 productList;

    public static class ProductItem {

        public final String productId;

        public final String productType;

        public ProductItem(ProductItemBuilder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static class ProductItemBuilder {

            public String productId;

            public String productType;
        }
    }

    public static class ProductQueryBuilder {

        public c.c.b.b.j.l.e_2 productList;
    }

    public ProductQuery(ProductQueryBuilder builder) {
        this.productList = builder.productList;
    }
}
