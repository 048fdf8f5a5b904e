package com.mitebex.ldd.user.modules.add.entry;

/**
 * Price options of a course; each row is a {@link DatasBean}.
 */
public class CoursePriceList {

    public static class DatasBean {
        //每节价格
        public double price;
        public boolean isSelect;
        //可售门店
        public String salesStores;

        @Override
        public String toString() {
            return "DatasBean{" +
                    "price=" + price +
                    ", isSelect=" + isSelect +
                    ", salesStores='" + salesStores + '\'' +
                    '}';
        }
    }
}
