package app.remote;

/**
 * 抠图及风格相关常量定义
 */
public interface SegmentConstants {

    /**
     * 分类名称
     */
    public interface SegmentTypes {
        /** 图像分割 */
        String IMAGE_SEGMENT = "imageSegment";
    }

    /**
     * 风格标签
     */
    public interface StyleTags {
        /** 性别 */
        String GENDER = "gender";
        /** 异国风情 */
        String EXOTIC = "exotic";
        /** 老年 */
        String OLD = "old";
        /** 头发 */
        String HAIR = "hair";
        /** 卡通 */
        String CARTOON = "cartoon";
        /** 儿童 */
        String BABY = "baby";
        /** 古风 */
        String ANCIENT = "ancient";
    }

    /**
     * 印度风格标签
     */
    public interface IndianStyleTags {
        /** 印度男性 */
        String INDIAN_MALE = "indian_male";
        /** 印度女性 */
        String INDIAN_FEMALE = "indian_female";
    }

    /**
     * 性别风格标签值
     */
    public interface GenderValues {
        /** 男性 */
        String MALE = "Male";
        /** 女性 */
        String FEMALE = "Female";
    }
}
