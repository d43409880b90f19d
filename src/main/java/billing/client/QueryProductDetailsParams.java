/*
 * Holds the products for a details query, each a product id with a product type, copied from
 * builders whose public fields callers set directly.
 */
package billing.client;

public final class QueryProductDetailsParams {

    public final c.c.b.b.j.l.e_2 productList;

    public static class Product {

        public final String productId;

        public final String productType;

        /**
         * Copies the builder's fields once, so later changes to that builder do not reach this
         * product.
         */
        public Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static class Builder {

            public String productId;

            public String productType;
        }
    }

    public static class Builder {

        public c.c.b.b.j.l.e_2 productList;
    }

    public QueryProductDetailsParams(Builder builder) {
        this.productList = builder.productList;
    }
}
