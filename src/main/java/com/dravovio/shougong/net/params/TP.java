/*
 * Groups the type and status codes the app uses as request parameters. Most enums carry a fixed
 * code, which callers read through toString() for string codes or toInt() for int codes.
 * DiscussType holds its codes as plain String constants instead.
 */
package com.dravovio.shougong.net.params;

/**
 * 不同的种类
 */
public class TP {

    /**
     * toString() returns the stored code rather than the constant name, so concatenating VIRTUAL
     * gives "13". The codes skip from "2" to "13".
     */
    public enum CollectTP {
        WORK("0"),
        AUDITION("1"),
        TOPIC("2"),
        VIRTUAL("13");//医美院
        private String type;

        CollectTP(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }


    /*工具类型 SKU：0手作工具 1原材料 2镜架*/
    public enum SKU {
        WORKS("0"),MATERIAL("1"),FRAMES("2");
        private String sku;

        SKU(String sku) {
            this.sku = sku;
        }

        @Override
        public String toString() {
            return sku;
        }
    }

    /*生产类型 0：作品秀场 1：原材料 2：镜架*/
    public enum Production {
        /**
         * The codes equal each constant's ordinal today. toInt() still reads the stored field, so
         * reordering the constants keeps their codes.
         */
        WORKS(0),MATERIAL(1),FRAME(2);
        public int type;

        Production(int type) {
            this.type = type;
        }
        public int toInt(){
            return type;
        }
    }
    /**
     * 淘宝类型
     */
    public enum TaobaoType {
        /**
         * toInt() returns the stored field, not ordinal(), so adding a constant in the middle does
         * not shift the existing codes.
         */
        DECORATIONS(0),GLASSES(1),MANICURE(2),HANDCRAFT(3);
        private int taobaoType;

        TaobaoType(int taobaoType) {
            this.taobaoType = taobaoType;
        }
        public int toInt(){
            return taobaoType;
        }
    }
    /**
     * 采购订单状态
     * 未支付--"0"
     * 待收货--"2"
     * 已完成--"3"
     */
    public enum PurchaseOrderTP {
        /**
         * The codes are "0", "2" and "3"; no constant maps to "1".
         */
        UNPAID("0"), UNRECEIVED("2"), FINISHED("3");
        private String tp;

        PurchaseOrderTP(String tp) {
            this.tp = tp;
        }

        @Override
        public String toString() {
            return tp;
        }
    }

    /**
     * 销售订单状态
     * 全部15
     * 待发货1
     * 已发货2
     * 已完成3
     */
    public enum SellsOrderTP {
        /**
         * ALL uses "15" rather than continuing the "1" to "3" sequence of the other states.
         */
        ALL("15"), UNDELIVERY("1"), RECEIVED("2"), FINISHED("3");
        private String tp;

        SellsOrderTP(String tp) {
            this.tp = tp;
        }

        @Override
        public String toString() {
            return tp;
        }
    }

    /**
     * Unlike the other enums, these constants carry no code, so only name() and ordinal() identify
     * them.
     */
    public enum NotificationType{
        ORDER,SYSTEM_REMIND,SYSTEM_NOTIFICATION;
    }


    /**
     * 讨论类型
     */
    public class DiscussType {

        /**
         * These are compile-time String constants, so callers read them as TP.DiscussType.WORKS
         * without creating an instance of the inner class.
         */
        public static final String WORKS = "0";
        public static final String MATERIAL = "1";
        public static final String FRAME = "2";
        public static final String TAKE = "3";
        public static final String DEMAND = "4";
        public static final String INSTRUCT = "5";
        public static final String EVENT = "6";
        public static final String ORIGINALITY = "7";//原创作品
        public static final String COURSE = "8";
        public static final String ASK_BUY = "9";//采购
        public static final String RECEIVE_INSTRUCT = "10";
    }
}
