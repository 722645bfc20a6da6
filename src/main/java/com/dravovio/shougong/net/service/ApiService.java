package com.dravovio.shougong.net.service;

import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.model.ActivitiesDetailData;
import com.dravovio.shougong.model.Address;
import com.dravovio.shougong.model.AliPay;
import com.dravovio.shougong.model.AppVersion;
import com.dravovio.shougong.model.Audition;
import com.dravovio.shougong.model.AuditionComment;
import com.dravovio.shougong.model.BaseModel;
import com.dravovio.shougong.model.CategoryData;
import com.dravovio.shougong.model.CertalentData;
import com.dravovio.shougong.model.ClassicActivities;
import com.dravovio.shougong.model.ClassicDetailComment;
import com.dravovio.shougong.model.ClassicDetailData;
import com.dravovio.shougong.model.ClassicGlasData;
import com.dravovio.shougong.model.ClassicGraphic;
import com.dravovio.shougong.model.ClassicSelectData;
import com.dravovio.shougong.model.ConceptCommentData;
import com.dravovio.shougong.model.ConceptDetailData;
import com.dravovio.shougong.model.ConceptListData;
import com.dravovio.shougong.model.ConsignType;
import com.dravovio.shougong.model.CreativeGlasData;
import com.dravovio.shougong.model.CreativeListData;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.FramePublishParams;
import com.dravovio.shougong.model.FundDetail;
import com.dravovio.shougong.model.GoodsSku;
import com.dravovio.shougong.model.GroupCategory;
import com.dravovio.shougong.model.GroupData;
import com.dravovio.shougong.model.GroupHeadData;
import com.dravovio.shougong.model.HomeActivities;
import com.dravovio.shougong.model.HotGroupData;
import com.dravovio.shougong.model.HotWorksData;
import com.dravovio.shougong.model.LatestPostData;
import com.dravovio.shougong.model.LearningData;
import com.dravovio.shougong.model.LearningDetailComment;
import com.dravovio.shougong.model.LearningDetailCommentParent;
import com.dravovio.shougong.model.LearningDetailData;
import com.dravovio.shougong.model.LikeWorkData;
import com.dravovio.shougong.model.LogisticInfo;
import com.dravovio.shougong.model.MaterialDetailComment;
import com.dravovio.shougong.model.MaterialDetailData;
import com.dravovio.shougong.model.MaterialGraphic;
import com.dravovio.shougong.model.MaterialPublishParams;
import com.dravovio.shougong.model.MaterialSelectData;
import com.dravovio.shougong.model.MaterialShopData;
import com.dravovio.shougong.model.MayUseOnPublishSymbol;
import com.dravovio.shougong.model.MeInfo;
import com.dravovio.shougong.model.Message;
import com.dravovio.shougong.model.MoreAuditionComment;
import com.dravovio.shougong.model.MorePostComment;
import com.dravovio.shougong.model.MoreSpecial;
import com.dravovio.shougong.model.MyActivity;
import com.dravovio.shougong.model.MyAudition;
import com.dravovio.shougong.model.MyAuditionByCollection;
import com.dravovio.shougong.model.MyFans;
import com.dravovio.shougong.model.MyFollow;
import com.dravovio.shougong.model.MyFund;
import com.dravovio.shougong.model.MyPost;
import com.dravovio.shougong.model.MyTopicByCollection;
import com.dravovio.shougong.model.MyWork;
import com.dravovio.shougong.model.NewsAuditionData;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.model.OrderDetail;
import com.dravovio.shougong.model.OrderResult;
import com.dravovio.shougong.model.PopularData;
import com.dravovio.shougong.model.PostComment;
import com.dravovio.shougong.model.PostDetailData;
import com.dravovio.shougong.model.ReleaseWork;
import com.dravovio.shougong.model.RollPageData;
import com.dravovio.shougong.model.RyToken;
import com.dravovio.shougong.model.RyUserId;
import com.dravovio.shougong.model.SearchFrameData;
import com.dravovio.shougong.model.SearchKeywords;
import com.dravovio.shougong.model.SearchMaterialData;
import com.dravovio.shougong.model.SearchPostData;
import com.dravovio.shougong.model.SearchUserData;
import com.dravovio.shougong.model.SearchWorkData;
import com.dravovio.shougong.model.SpecialData;
import com.dravovio.shougong.model.SpecialDetail;
import com.dravovio.shougong.model.StyleAndShipData;
import com.dravovio.shougong.model.TConfirmDelivery;
import com.dravovio.shougong.model.UserInfo;
import com.dravovio.shougong.model.UserInfoData;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.model.ValidateCode;
import com.dravovio.shougong.model.WantMoreComment;
import com.dravovio.shougong.model.WantsData;
import com.dravovio.shougong.model.WantsDetailData;
import com.dravovio.shougong.model.WechatAccessToken;
import com.dravovio.shougong.model.Work;
import com.dravovio.shougong.model.WorkCommentData;
import com.dravovio.shougong.model.WorkCourse;
import com.dravovio.shougong.model.WorkDetailsData;
import com.dravovio.shougong.model.WorksData;
import com.dravovio.shougong.model.WorksGraphic;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网络请求接口
 */

public interface ApiService {


    /**
     * 获取验证码
     *
     * @param userPhone 用户手机号
     * @return
     */
    @GET("/login/valicode.do")
    Observable<BaseModel<ValidateCode>> getValidateCode(@Query("userPhone") String userPhone);


    /**
     * 验证码登录
     *
     * @param userPhone 用户输入的手机号
     * @param code      验证码
     * @return
     */
    @FormUrlEncoded
    @POST("/login/logincode.do")
    Observable<UserModel> loginByCode(@Field("userPhone") String userPhone, @Field("code") String code);


    /**
     * 密码登录
     *
     * @param userPhone    用户手机号
     * @param userPassword 密码
     * @return
     */

    @FormUrlEncoded
    @POST("/login/loginpwd.do")
    Observable<UserModel> loginByPwd(@Field("userPhone") String userPhone,
                                     @Field("userPassword") String userPassword, @Field("timestamp") String timestamp);


    /**
     * 退出登录
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/logout/logoutbis.do")
    Observable<BaseModel<String>> logout(@Field("token") String token);


    /**
     * 忘记密码
     *
     * @param userPhone       用户手机号
     * @param code            验证码
     * @param password        新密码
     * @param confirmPassword 再次输入的新密码
     * @return
     */
    @FormUrlEncoded
    @POST("/login/mergepass.do")
    Observable<BaseModel<String>> forgetPassword(@Field("userPhone") String userPhone,
                                                 @Field("code") String code, @Field("password") String password,
                                                 @Field("confirmPassword") String confirmPassword);

    /**
     * 修改密码
     *
     * @param userId          用户id
     * @param userPassword    原始密码
     * @param newUserPassword 新密码
     * @return
     */

    @FormUrlEncoded
    @POST("/user/updatepwd.do")
    Observable<BaseModel<String>> modifyPwd(@Field("userId") String userId,
                                            @Field("userPassword") String userPassword, @Field("newPassword") String newUserPassword);


    /**
     * 获取用户信息
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/user/querybytoken.do")
    Observable<BaseModel<UserInfoData>> getUserinfo(@Field("token") String token);


    /**
     * 手机注册
     *
     * @param username 昵称
     * @param password 密码
     * @param phone    手机号
     * @param code     验证码
     * @return
     */
    @FormUrlEncoded
    @POST("/register/registeruser.do")
    Observable<UserModel> register(@Field("userName") String username, @Field("userPassword") String
            password, @Field("userPhone") String phone, @Field("code") String code);


    /**
     * 获取滚动广告页面
     *
     * @param page
     * @return
     */
    @GET("/home/advertise.do")
    Observable<BaseModel<RollPageData>> getRollPage(@Query("page") String page);


    /**
     * 获取分类数据
     *
     * @return
     */
    @GET("/production/productioncategory.do")
    Observable<BaseModel<ArrayList<CategoryData>>> getCategoryData();


    /**
     * 根据指定条件检索分类作品
     *
     * @param categoryId
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/production/productionbycategorid.do")
    Observable<BaseModel<WorksData>> getCategoryWorksData(@Field("categorid") String categoryId,
                                                          @Field("page") int page);



    /**
     * 首页热门点赞作品
     *
     * @return
     */
    @GET("/home/hotpro.do")
    Observable<BaseModel<HotWorksData>> getHotWorks(@Query("token") String token);


    /**
     * 首页热门群组
     *
     * @param token
     * @return
     */
    @GET("/home/hotgroup.do")
    Observable<BaseModel<HotGroupData>> getHotGroups(@Query("token") String token);



    /**
     * 首页活动数据
     *
     * @return
     */
    @GET("/material/data.do")
    Observable<BaseModel<HomeActivities>> getHomeActivities();


    /**
     * 点赞作品
     *
     * @param productionid
     * @param userid
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/production/addcommend.do")
    Observable<BaseModel<LikeWorkData>> likeWork(@Field("productionid") String productionid,
                                                 @Field("userid") String userid, @Field("type") String type);


    /**
     * 获取作品评论数据
     *
     * @param productionid
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/production/productioncomments.do")
    Observable<BaseModel<WorkCommentData>> getComments(@Field("listid") int productionid,
                                                       @Field("page") int page);


    /**
     * 评论作品
     *
     * @param listid 作品编号
     * @param userid 用户编号
     * @param text   评论内容
     * @return
     */
    @FormUrlEncoded
    @POST("/production/addcomments.do")
    Observable<BaseModel<String>> comment(@Field("listid") String listid,
                                          @Field("userid") String userid, @Field("text") String text);


    /**
     * 收藏作品
     *
     * @param productionid
     * @param userid
     * @param type
     * @return
     */

    @FormUrlEncoded
    @POST("/production/enshrine.do")
    Observable<BaseModel<String>> collectWork(@Field("productionid") String productionid,
                                              @Field("userid") String userid, @Field("token") String token,
                                              @Field("type") String type);


    /**
     * 获取二级目录下创意设计师的作品数据
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/production/productionbydate.do")
    Observable<BaseModel<WorksData>> getWorksData(@Field("page") int page);


    /**
     * 获取创意达人库列表
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/home/certalent.do")
    Observable<BaseModel<CertalentData>> getCertalents(@Field("page") String page,
                                                       @Field("token") String token);



    /**
     * 重新分享的作品详情
     *
     * @param productionid
     * @return
     */
    @FormUrlEncoded
    @POST("/production/productiondetails.do")
    Observable<BaseModel<WorkDetailsData>> getWorkDetailData(@Field("productionid") String productionid,
                                                             @Field("token") String token);


    /**
     * 获取作品图文详情
     *
     * @param productionid 作品id
     * @return
     */
    @FormUrlEncoded
    @POST("/production/productiondetailstest.do")
    Observable<BaseModel<WorksGraphic>> getWorksGraphic(@Field("productionid") String productionid);


    /**
     * 首页创意概念
     *
     * @return
     */
    @GET("/home/virtual.do")
    Observable<BaseModel<ConceptListData>> getConceptList(@Query("token") String token, @Query("page") String page);


    /**
     * 获取首页概念推荐详情
     *
     * @param virtualid
     * @param token
     * @return
     */
    @GET("/home/virdetail.do")
    Observable<BaseModel<ConceptDetailData>> getConceptDetail(@Query("virtualId") String virtualid, @Query("token") String token);


    /**
     * 评论首页的创意概念
     *
     * @param virtualId
     * @param userId
     * @param userName
     * @param userPhoto
     * @param virtualDetailCommentsContent
     * @return
     */
    @FormUrlEncoded
    @POST("/home/comment.do")
    Observable<BaseModel<String>> CommentConceptGlas(@Field("virtualId") String virtualId,
                                                     @Field("userId") String userId,
                                                     @Field("userName") String userName,
                                                     @Field("userPhoto") String userPhoto,
                                                     @Field("virtualDetailCommentsContent") String virtualDetailCommentsContent);


    /**
     * 获取首页创意概念的评论
     *
     * @param virtualId 创意概念Id
     * @return
     */
    @GET("/home/vircomments.do")
    Observable<BaseModel<ConceptCommentData>> getConceptComment(@Query("virtualId") String virtualId);

    /**
     * 回复首页创意概念的评论
     *
     * @param virtualId 创意概念Id
     * @param page      页数
     * @return
     */
    @GET("/home/morecomments.do")
    Observable<BaseModel<ConceptCommentData>> getMoreComment(@Query("virtualId") String virtualId, @Query("page") String page);


    /**
     * 点赞首页创意概念
     *
     * @param detailId 创意详情id
     * @param type     视频1，普通0
     * @param userId   用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/home/thumb.do")
    Observable<BaseModel<String>> like(@Field("detailId") String detailId,
                                       @Field("type") String type, @Field("userId") String userId);


    /**
     * 收藏首页创意概念
     *
     * @param detailId 创意详情id
     * @param type     视频1，普通0
     * @param userId   用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/home/collect.do")
    Observable<BaseModel<String>> collect(@Field("detailId") String detailId,
                                          @Field("type") String type, @Field("userId") String userId);



    /**
     * 微信openId授权
     *
     * @param appid
     * @param secret
     * @param code
     * @param grant_type
     * @return
     */
    @GET("access_token")
    Observable<WechatAccessToken> wechatAuthOpenId(@Query("appid") String appid,
                                                   @Query("secret") String secret, @Query("code") String code,
                                                   @Query("grant_type") String grant_type);


    /**
     * 绑定手机号码到微信
     *
     * @param token  账户token
     * @param openid 微信返回的openId
     * @return
     */

    @FormUrlEncoded
    @POST("/my/mycode.do")
    Observable<BaseModel<String>> wechatBindPhone(@Field("token") String token, @Field("openid") String openid);

    /**
     * 微信登陆,已绑定手机号
     *
     * @param openId 微信返回的id
     * @return
     */
    @GET("/wechat/wechatlogin.do")
    Observable<UserModel> wechatLogin(@Query("code") String openId);

    /**
     * 个人首页获取个人信息
     *
     * @param userId 用户userid
     * @param myId   登录用MyId
     * @return
     */
    @GET("/user/usermessage.do")
    Observable<BaseModel<MeInfo>> getMeInfo(@Query("userId") String userId, @Query("myid") String myId);


    /**
     * 查询用户信息
     *
     * @param userId 用户id
     * @return
     */
    @GET("/user/queusermsg.do")
    Observable<BaseModel<UserInfo>> enquiriesUserInfo(@Query("userId") String userId);


    /**
     * 个人首页修改个人信息
     *
     * @param userId
     * @param username        用户名，默认随便一个
     * @param photo           用户头像
     * @param personalProfile 用户简介，默认随便一个
     * @return
     */
    @FormUrlEncoded
    @POST("/user/updateusermsg.do")
    Observable<BaseModel<String>> editProfile(@Field("userId") String userId, @Field("userName") String username,
                                              @Field("userPhoto") String photo, @Field("userIntroduce") String personalProfile);


    /**
     * 订阅
     *
     * @param userid 用户id
     * @param taId   被订阅人id
     * @param type   0未订阅，1订阅
     * @return
     */
    @FormUrlEncoded
    @POST("/attention/focus.do")
    Observable<BaseModel<FollowData>> follow(@Field("userId") String userid, @Field("taId") String taId,
                                             @Field("type") String type);


    /**
     * 创意达人
     *
     * @param page 页数
     * @return
     */
    @GET("/home/talents.do")
    Observable<BaseModel<CertalentData>> getTalents(@Query("page") String page);


    /**
     * 获取收货地址列表
     *
     * @param userId 用户id
     * @return
     */
    @GET("/my/alladdress.do")
    Observable<BaseModel<ArrayList<Address>>> manageAddress(@Query("userId") String userId);


    /**
     * 获取默认收货地址
     *
     * @param userId 用户id
     * @return
     */
    @GET("/my/defaultaddress.do")
    Observable<BaseModel<Address>> selectDefaultAddr(@Query("userId") String userId);


    /**
     * 设为默认收货地址
     *
     * @param harvestaddressid
     * @return
     */
    @FormUrlEncoded
    @POST("/my/updatedefault.do")
    Observable<BaseModel<String>> setDefaultAddress(@Field("harvestAddressId") String harvestaddressid);


    /**
     * 删除收货地址
     *
     * @param harvestaddressid 收货地址id
     * @return
     */
    @FormUrlEncoded
    @POST("/my/deleteadress.do")
    Observable<BaseModel<String>> deleteAddress(@Field("harvestAddressId") String harvestaddressid);


    /**
     * 编辑收货地址
     *
     * @param harvestAddressId 收货地址id
     * @param userId           收货地址所属用户id
     * @param addrssCode        6位邮政编码
     * @param addressProvince  省
     * @param addressCity      市
     * @param addressArea      区
     * @param addressStreet    街道
     * @param addressDesc      详细地址
     * @param addressDefault   是否为默认收货地址 1 默认  0 非默认
     * @param addressName      收货人姓名
     * @param addressPhone     收件人手机号
     * @return
     */
    @FormUrlEncoded
    @POST("/my/addadress.do")
    Observable<BaseModel<Address>> editAddress(@Field("harvestAddressId") String harvestAddressId,
                                               @Field("userId") String userId,
                                               @Field("addressCode") String addrssCode,
                                               @Field("addressProvince") String addressProvince,
                                               @Field("addressCity") String addressCity,
                                               @Field("addressArea") String addressArea,
                                               @Field("addressStreet") String addressStreet,
                                               @Field("addressDesc") String addressDesc,
                                               @Field("addressDefault") String addressDefault,
                                               @Field("addressName") String addressName,
                                               @Field("addressPhone") String addressPhone);


    /**
     * 获取作品风格与发货方式
     *
     * @return
     */
    @GET("/production/styleandship.do")
    Observable<BaseModel<StyleAndShipData>> getStyleAndShip();



    /**
     * 发布作品
     *
     * @param userid
     * @param userphoto
     * @param username
     * @param productionlistvariabletwo 作品part，对该作品适用的配件部位
     * @param productioncontent         作品数据库标题，作品标题
     * @param productionpicture         作品缩略图图片地址
     * @param productiondetailvariableone 配件类型与步骤数，该图片为产品配件+第几步
     * @param productiondetailimage     配件图
     * @param productiondetailcontent   作品该步骤描述
     * @param productionstyle           作品框架风格
     * @param productiondetailvariabletwo 作品图册数目
     * @param productionmaterial        作品材质
     * @param piblishedworksconsignment 发货方式，自取还是需要物流
     * @param consignmentfreightprice   作品运费
     * @param goodsskuprice             作品价格
     * @param goodsskuinventory         作品库存
     * @param consignmenttype           作品发货方式，自取还是需要物流
     * @param type                      发布作品 0
     * @return
     */
    @FormUrlEncoded
    @POST("/production/release.do")
    Observable<BaseModel<ReleaseWork>> releaseWork(@Field("userId") String userid,
                                                   @Field("userPhoto") String userphoto,
                                                   @Field("userName") String username,
                                                   @Field("productionListVariableTwo") String productionlistvariabletwo,
                                                   @Field("productionContent") String productioncontent,
                                                   @Field("productionPicture") String productionpicture,
                                                   @Field("productionDetailVariableOne") String productiondetailvariableone,
                                                   @Field("productionDetailImage") String productiondetailimage,
                                                   @Field("productionDetailContent") String productiondetailcontent,
                                                   @Field("productionStyle") String productionstyle,
                                                   @Field("productionDetailVariableTwo") String productiondetailvariabletwo,
                                                   @Field("productionMaterial") String productionmaterial,
                                                   @Field("piblishedWorksConsignment") String piblishedworksconsignment,
                                                   @Field("consignmentFreightPrice") String consignmentfreightprice,
                                                   @Field("goodsSkuPrice") String goodsskuprice,
                                                   @Field("goodsSkuInventory") String goodsskuinventory,
                                                   @Field("consigmentType") String consignmenttype,
                                                   @Field("type") String type);


    /**
     * 发布材料
     *
     * @param userid                  用户id
     * @param userphoto               用户头像
     * @param username                用户昵称
     * @param shopcategorieid         商品种类id，材料传0
     * @param shopcategoriename       商品种类，材料传材料
     * @param shopcategorieprice      商品价格
     * @param shopcategoriepicture    商品封面图
     * @param shopcategorievariableone 商品图集列表，不同的用typedel_分隔
     * @param shopcategorieText       详情图文富文本
     * @param shopcategorieButtom     铺货底部图文富文本
     * @param shopcategorielabel      商品标签
     * @param shopcategorieinvertory  商品库存
     * @param shopcategoriefreight    运费
     * @param shopcategoriecontent    详情内容1
     * @param detailContent           详情内容2
     * @param type                    发布类型，0：发布到商品列表 1：发布到我的商品列表
     * @return
     */


    @FormUrlEncoded
    @POST("/material/savematerials.do")
    @Deprecated
    Observable<BaseModel<String>> releaseMaterial(@Field("userId") String userid, @Field("userPhoto") String
            userphoto, @Field("userName") String username, @Field("fkMaterialShopSelected") String
                                                          shopcategorieid, @Field("materialShopCategoryName") String shopcategoriename,
                                                  @Field("materialShopPrice") String shopcategorieprice, @Field("materialShopPicture") String
                                                          shopcategoriepicture, @Field("materialShopVariableOne") String shopcategorievariableone,
                                                  @Field("materialShopDetailPictext") String shopcategorieText, @Field("materialShopDetailContent") String
                                                          shopcategorieButtom, @Field("materialShopLabel") String shopcategorielabel,
                                                  @Field("materialShopInvertory") String shopcategorieinvertory, @Field("materialShopFreight") String
                                                          shopcategoriefreight, @Field("materialShopContent") String shopcategoriecontent,
                                                  @Field("materialDetailContent") String detailContent, @Field("type") String type);

    /**
     * 发布材料
     *
     * @param materialPublishParams
     * @return
     */


    @POST("/material/releasemater.do")
    Observable<BaseModel<String>> releaseMaterial(@Body MaterialPublishParams materialPublishParams);


    /**
     * 发布眼镜框架
     *
     * @param userid
     * @param username
     * @param userphoto
     * @param classicglassestitle         发布作品 标题 ex：发布一个眼镜
     * @param classicglassesvariableone   图集列表 multiple
     * @param classicglassespicture       作品上传图片列表 string  multiple
     * @param classicglassesframecontent  作品简短描述
     * @param classicglassesdetailcategory 所属产品种类 和material_name对应
     * @param classicglassesstyle         用于创意眼镜产品 ,和样式style对应
     * @param classicglassesmaterial      用于创意眼镜产品 ,和材料material_name对应
     * @param classicglassesframetexture  用于创意眼镜产品 , 经典眼镜和某类眼镜对应
     * @param classicglassesframelabel    经典眼镜产品标签，多个标签用逗号分个
     * @param classicglassesprice         作品价格
     * @param classicglassesframeinventory 作品库存
     * @param frameFreightPrice           作品运费
     * @param publishedframeglasses       经典眼镜和眼镜标签 对应
     * @param publishedframeglassesname
     * @param glassesframeprice           作品指导价
     * @param classicglassesdetailpictext 经典眼镜产品 详细图文介绍
     * @param classicglassespicdetailcontent 产品详细信息标题+详细汉子信息,sql 为text 作品描述
     * @param type                        发布类型，0：发布到经典眼镜 1：发布到我的商品列表
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/material/releaseglass.do")
    Observable<BaseModel<ArrayList<String>>> releaseFrame(@Field("userId") String userid, @Field("userName") String
            username, @Field("userPhoto") String userphoto, @Field("classicGlassesTitle") String
                                                                  classicglassestitle, @Field("classicGlassesVariableOne") String classicglassesvariableone,
                                                          @Field("classicGlassesPicture") String classicglassespicture, @Field("classicGlassesFrameContent") String
                                                                  classicglassesframecontent, @Field("classicGlassesDetailCategory") String classicglassesdetailcategory,
                                                          @Field("classicGlassesStyle") String classicglassesstyle, @Field("classicGlassesMaterial") String
                                                                  classicglassesmaterial, @Field("classicGlassesFrameTexture") String classicglassesframetexture,
                                                          @Field("classicGlassesFrameLabel") String classicglassesframelabel, @Field("classicGlassesPrice") String
                                                                  classicglassesprice, @Field("classicGlassesFrameInventory") String classicglassesframeinventory,
                                                          @Field("frameFreightPrice") String frameFreightPrice, @Field("publishedFrameGlasses") String
                                                                  publishedframeglasses, @Field("publishedFrameGlassesName") String publishedframeglassesname,
                                                          @Field("glassesFramePrice") String glassesframeprice, @Field("classicGlassesDetailPictext") String classicglassesdetailpictext,
                                                          @Field("classicGlassesPicDetailContent") String classicglassespicdetailcontent, @Field("type") String
                                                                          type);

    /**
     * 发布眼镜框架
     *
     * @param framePublishParams
     * @return
     */

    @POST("/material/release/insertglasses.do")
    Observable<BaseModel<ArrayList<String>>> releaseFrame(@Body FramePublishParams framePublishParams);


    /**
     * 商城产品 详细信息评论
     *
     * @param productionid              所评论productionid
     * @param userid                    评论用户id
     * @param username                  评论用户昵称
     * @param userphoto                 评论用户头像
     * @param materialshopdetailcommentscontent 评论信息
     * @return
     */
    @FormUrlEncoded
    @POST("/material/addshopcomments.do")
    Observable<BaseModel<String>> addMaterialComment(@Field("productionid") String productionid,
                                                     @Field("userid") String userid, @Field("username") String username,
                                                     @Field("userphoto") String userphoto, @Field("materialshopdetailcommentscontent")
                                                             String materialshopdetailcommentscontent);


    /**
     * 商城产品 点赞
     *
     * @param productionid    所评论作品id
     * @param userid          点赞用户id
     * @param isShopLikeorcol 点赞发送0，收藏发送1
     * @return
     */
    @FormUrlEncoded
    @POST("/material/adddetailadlike.do")
    Observable<BaseModel<String>> likeMaterial(@Field("productionid") String productionid,
                                               @Field("userid") String userid, @Field("type") String isShopLikeorcol);

    /**
     * 查询材料分类
     *
     * @return
     */
    @GET("/material/querymaterial.do")
    Observable<BaseModel<ArrayList<MaterialSelectData>>> materialCategory();


    /**
     * 眼镜框架商品点赞与收藏
     *
     * @param productionid             经典眼镜编号
     * @param userid                   用户id
     * @param isShopLikeorcol 点赞与收藏0代表点赞，1代表收藏
     * @return
     */
    @FormUrlEncoded
    @POST("/material/addglassesdetailadlike.do")
    Observable<BaseModel<String>> likeClassicGlas(@Field("productionid") String productionid,
                                                  @Field("userid") String userid, @Field("type") String isShopLikeorcol);


    /**
     * 经典眼镜评论
     *
     * @param productionid                  经典眼镜产品编号
     * @param userid                        评论用户id，
     * @param username                      评论用户昵称
     * @param userphoto                     评论用户头像
     * @param classicglassesdetailcommentscontent 评论内容
     * @return
     */
    @FormUrlEncoded
    @POST("/material/addglassescomments.do")
    Observable<BaseModel<String>> commentClassicglas(@Field("productionid") String productionid,
                                                     @Field("userid") String userid, @Field("username") String username,
                                                     @Field("userphoto") String userphoto, @Field("materialshopdetailcommentscontent")
                                                             String classicglassesdetailcommentscontent);


    /**
     * 最新筛选
     *
     * @return
     */
    @GET("/material/selected.do")
    Observable<BaseModel<ArrayList<MaterialSelectData>>> getMaterialSelectData();


    /**
     * 最新筛选
     *
     * @return
     */
    @GET("/material/glassesscreening.do")
    Observable<BaseModel<ArrayList<ClassicSelectData>>> getClassicSelectData();


    /**
     * 经典眼镜列表 —— 经典眼镜框架
     *
     * @param style   风格
     * @param quarity 材质
     * @param price   价格
     * @param volume  销量
     * @param all     综合
     * @param page    页数
     * @return
     */
    @FormUrlEncoded
    @POST("/material/glasseslist.do")
    Observable<BaseModel<ClassicGlasData>> getClassicList(@Field("style") String style,
                                                          @Field("quality") String quarity,
                                                          @Field("price") String price,
                                                          @Field("volume") String volume,
                                                          @Field("synthesize") String all,
                                                          @Field("page") String page);


    /**
     * 经典眼镜活动分类
     *
     * @return
     */
    @GET("/material/spectaclescategory.do")
    Observable<BaseModel<ArrayList<ClassicActivities>>> getClassicActivities();


    /**
     * 商城活动分类
     *
     * @return
     */
    @GET("/material/activitycategory.do")
    Observable<BaseModel<ArrayList<ClassicActivities>>> getShopActivities();


    /**
     * 创意材料列表
     *
     * @param datatype   筛选加密内容
     * @param price      价格升降  dejiang
     * @param volume     销量升降
     * @param synthesize 早晚更新库存
     * @param page       页数
     * @return
     */
    @FormUrlEncoded
    @POST("/material/shoplist.do")
    Observable<BaseModel<MaterialShopData>> getMaterialShopList(@Field("datatype") String datatype,
                                                                @Field("price") String price,
                                                                @Field("volume") String volume,
                                                                @Field("synthesize") String synthesize,
                                                                @Field("page") int page);


    /**
     * 创意眼镜选择类型
     *
     * @return
     */
    @GET("/material/spectaclesproductioncategory.do")
    Observable<BaseModel<ArrayList<CategoryData>>> getCreativeCategory();


    /**
     * 创意眼镜筛选
     *
     * @param page
     * @param price
     * @param volume
     * @param synthesize
     * @param style
     * @param quality
     * @return
     */
    @FormUrlEncoded
    @POST("/material/creativeglasseslist.do")
    Observable<BaseModel<CreativeGlasData>> getCreativeList(@Field("page") String page,
                                                            @Field("price") String price,
                                                            @Field("volume") String volume,
                                                            @Field("synthesize") String synthesize,
                                                            @Field("style") String style,
                                                            @Field("quality") String quality);


    /**
     * 创意眼镜列表
     *
     * @return
     */
    @GET("/home/newproduct.do")
    Observable<BaseModel<CreativeListData>> getCreativeList(@Query("page") String page);


    /**
     * 眼镜详情评论
     *
     * @param productionid             经典眼镜编号
     * @param pagetop             评论页数
     * @return
     */
    @FormUrlEncoded
    @POST("/material/selectglassescomments.do")
    Observable<BaseModel<ClassicDetailComment>> queryClassicComment(@Field("productionid")
                                                               String productionid,
                                                               @Field("page") String pagetop);


    /**
     * 获取经典眼镜详情
     *
     * @param productionid 经典眼镜产品编号
     * @return
     */
    @FormUrlEncoded
    @POST("/material/glassesdetai.do")
    Observable<BaseModel<ClassicDetailData>> getClassicDetail(@Field("productionid") String productionid,
                                                              @Field("token") String token);

    /**
     * 获取眼镜详情图文录制
     *
     * @param productionid 经典眼镜产品编号
     * @return
     */

    @FormUrlEncoded
    @POST("/material/glassesdetaicourse.do")
    Observable<BaseModel<ClassicGraphic>> getClassicGraphic(@Field("productionid") String productionid);


    /**
     * 获取商品详情图文录制
     *
     * @param productionid 创意材料产品编号
     * @return
     */

    @FormUrlEncoded
    @POST("/material/selectdetaicourse.do")
    Observable<BaseModel<MaterialGraphic>> getMaterialGraphic(@Field("productionid") String productionid);


    /**
     * 创意材料详细信息评论
     *
     * @param productionid 商品产品编号
     * @param page         评论页数
     * @return
     */
    @FormUrlEncoded
    @POST("/material/selectshopcomments.do")
    Observable<BaseModel<MaterialDetailComment>> materialDetailComment(@Field("productionid")
                                                                       String productionid,
                                                                       @Field("page") int page);


    /**
     * 获取创意材料的详细信息
     *
     * @param productionid 查询材料productionid
     * @return
     */
    @FormUrlEncoded
    @POST("/material/selectdetailByid.do")
    Observable<BaseModel<MaterialDetailData>> getMaterialDetail(@Field("productionid") String productionid, @Field("token") String token);


    /**
     * 获取商品规格
     *
     * @param listid 商品id
     * @param typeid 商品类型id
     * @return
     */
    @FormUrlEncoded
    @POST("/material/goodssku.do")
    Observable<BaseModel<ArrayList<GoodsSku>>> getSku(@Field("listid") String listid, @Field("typeid") String typeid);


    /**
     * 查看已发布的作品
     *
     * @param productionid 作品productionid
     * @return
     */
    @FormUrlEncoded
    @POST("/production/productioncourse.do")
    Observable<BaseModel<WorkCourse>> getWorkCourseData(@Field("productionid") String productionid,
                                                        @Field("token") String token);


    /**
     * * 更新反馈信息时需传eventType值：-1
     *
     * @param token             用户token
     * @param eventTypeAndValue 选择的事件标签和输入的更新内容, 以 “_”分割
     * @return
     */
    @FormUrlEncoded
    @POST("/my/myfeedback.do")
    Observable<BaseModel<String>> feedback(@Field("token") String token, @Field("test") String eventTypeAndValue);


    /**
     * 眼镜框架推荐信息
     *
     * @return
     */
    @GET("/material/glassesscreen.do")
    Observable<BaseModel<ArrayList<ClassicSelectData>>> getFrameCategory();

    /**
     * 获取搜索关键词接口
     *
     * @return
     */
    @GET("/search/keywords.do")
    Observable<BaseModel<SearchKeywords>> getSearchKeywords();


    /**
     * 搜索匹配用户
     *
     * @param keyword 搜索关键词
     * @param type    0为用户 1为作品 2为帖子 3为创意材料 4创意眼镜 全部置空
     * @param page    页数
     * @return
     */
    @GET("/search/searchbykey.do")
    Observable<BaseModel<SearchUserData>> searchUser(@Query("keyword") String keyword,
                                                     @Query("type") String type,
                                                     @Query("page") String page);


    /**
     * 搜索匹配作品
     *
     * @param keyword 搜索关键词
     * @param type    0为用户 1为作品 2为帖子 3为创意材料 4创意眼镜 全部置空
     * @param page    页数
     * @return
     */
    @GET("/search/searchbykey.do")
    Observable<BaseModel<SearchWorkData>> searchWorks(@Query("keyword") String keyword,
                                                      @Query("type") String type,
                                                      @Query("page") String page);


    /**
     * 搜索匹配帖子
     *
     * @param keyword 搜索关键词
     * @param type    0为用户 1为作品 2为帖子 3为创意材料 4创意眼镜 全部置空
     * @param page    页数
     * @return
     */
    @GET("/search/searchbykey.do")
    Observable<BaseModel<SearchPostData>> searchPost(@Query("keyword") String keyword,
                                                     @Query("type") String type,
                                                     @Query("page") String page);


    /**
     * 搜索匹配材料
     *
     * @param keyword 搜索关键词
     * @param type    0为用户 1为作品 2为帖子 3为创意材料 4创意眼镜 全部置空
     * @param page    页数
     * @return
     */
    @GET("/search/searchbykey.do")
    Observable<BaseModel<SearchMaterialData>> searchMaterial(@Query("keyword") String keyword,
                                                             @Query("type") String type,
                                                             @Query("page") String page);


    /**
     * 搜索匹配相框
     *
     * @param keyword 搜索关键词
     * @param type    0为用户 1为作品 2为帖子 3为创意材料 4创意眼镜 全部置空
     * @param page    页数
     * @return
     */
    @GET("/search/searchbykey.do")
    Observable<BaseModel<SearchFrameData>> searchFrame(@Query("keyword") String keyword,
                                                       @Query("type") String type,
                                                       @Query("page") String page);

    /**
     * 获取数据最新动态文章
     *
     * @return
     */

    @GET("/search/newtopic.do")
    Observable<BaseModel<LatestPostData>> getLatestPost(@Query("page") String page,
                                                        @Query("token") String token);


    /**
     * 获取工具列表
     *
     * @return
     */
    @GET("/release/querytutorial.do")
    Observable<BaseModel<ArrayList<String>>> getToolCategory();

    /**
     * 查询是否加入过分组
     *
     * @param userId           查询用户id
     * @param teamListCategory 查询分组默认传1000
     * @return
     */
    @GET("/release/queryteaminsert.do")
    Observable<BaseModel<String>> queryIsJoin(@Query("userId") String userId,
                                              @Query("teamListCategory") String teamListCategory);


    /**
     * 加入创意达人分组
     *
     * @param userId           用户id
     * @param teamListCategory 加入分组 默认传1000
     * @return
     */

    @FormUrlEncoded
    @POST("/release/inserteam.do")
    Observable<BaseModel<String>> joinGroup(@Field("userId") String userId,
                                            @Field("teamListCategory") String teamListCategory);


    /**
     * 群组分类
     *
     * @param userId
     * @return
     */
    @GET("/release/geteamlist.do")
    Observable<BaseModel<ArrayList<GroupCategory>>> getGroupCategory(@Query("userId") String userId);

    /**
     * 根据teamListCategory 分类显示相应的分组
     *
     * @param userId           用户id
     * @return
     */
    @GET("/release/allteam.do")
    Observable<BaseModel<ArrayList<GroupData>>> getAllGroup(@Query("userId") String userId);


    /**
     * 创意达人Banner
     *
     * @return
     */
    @GET("/release/queryteampicture.do")
    Observable<BaseModel<GroupHeadData>> getGroupHead(@Query("userId") String userId, @Query("teamListCategory") String teamListCategory);


    /**
     * 发布内容
     *
     * @param userId                                 用户id
     * @param userName                               用户昵称
     * @param userPhoto                              用户头像
     * @param teamCategoryName                       所属分组名称
     * @param teamPersonalDetailContent              内容
     * @param teamPersonalDetailPicyureUrl           图片
     * @return
     */
    @FormUrlEncoded
    @POST("/release/insertopic.do")
    Observable<BaseModel<String>> releaseTopic(@Field("userId") String userId,
                                               @Field("userName") String userName,
                                               @Field("userPhoto") String userPhoto,
                                               @Field("teamCategoryName") String teamCategoryName,
                                               @Field("teamPersonalDetailContent") String teamPersonalDetailContent,
                                               @Field("teamPersonalDetailPicyureUrl") String teamPersonalDetailPicyureUrl);


    /**
     * 发布教程
     *
     * @param tutorialProductionId           教程所属作品id
     * @param publishedTutorialStepsPicture  步骤图片
     * @param publishedTutorialStepsContent  步骤内容
     * @param publishedTutorialStepsNumber   步骤序号
     * @param publishedMaterialName          材料名称
     * @param publishedMaterialNumber        材料数量
     * @param publishedToolsName             工具名称
     * @param publishedToolsNumber           工具数量
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/release/tutorial.do")
    Observable<BaseModel<String>> releaseCourse(@Field("tutorialProductionId") String tutorialProductionId,
                                                @Field("publishedTutorialStepsPicture") String publishedTutorialStepsPicture,
                                                @Field("publishedTutorialStepsContent") String publishedTutorialStepsContent,
                                                @Field("publishedTutorialStepsNumber") String publishedTutorialStepsNumber,
                                                @Field("publishedMaterialName") String publishedMaterialName,
                                                @Field("publishedMaterialNumber") String publishedMaterialNumber,
                                                @Field("publishedToolsName") String publishedToolsName,
                                                @Field("publishedToolsNumber") String publishedToolsNumber,
                                                @Field("type") String type);


    /**
     * 根据所在分组查询所有文章
     *
     * @param teamCategoryName 分组名称
     * @param token            用户token
     * @param pageTop          分页序号
     * @return
     */
    @GET("/release/queryteamalltopic.do")
    Observable<BaseModel<LatestPostData>> queryAllPost(@Query("teamListCategory") String teamCategoryName,
                                                       @Query("token") String token, @Query("page") String pageTop);


    /**
     * 查询文章前三条评论
     *
     * @param teamPersonalDetailId 文章id
     * @return
     */
    @GET("/release/querycomments.do")
    Observable<BaseModel<ArrayList<PostComment>>> getThreePostComment(@Query("teamPersonalDetailId") String teamPersonalDetailId);


    /**
     * 文章评论
     *
     * @param teamDetailCommentsListId        文章编号,
     * @param userId                          评论用户id
     * @param userName                        评论用户昵称
     * @param userPhoto                       评论用户头像
     * @param teamPersonalDetailCommentsContent 评论内容
     * @return
     */
    @FormUrlEncoded
    @POST("/release/insertcomment.do")
    Observable<BaseModel<String>> commentPost(@Field("teamDetailCommentsListId") String teamDetailCommentsListId,
                                              @Field("userId") String userId, @Field("userName") String userName,
                                              @Field("userPhoto") String userPhoto, @Field("teamPersonalDetailCommentsContent") String
                                                      teamPersonalDetailCommentsContent);


    /**
     * 查询更多文章评论
     *
     * @param teamPersonalDetailId 更多文章id
     * @param pageTop              分页序号
     * @return
     */
    @GET("/release/querymorecomments.do")
    Observable<BaseModel<MorePostComment>> getMorePostComment(@Query("teamPersonalDetailId") String teamPersonalDetailId,
                                                              @Query("page") int pageTop);


    /**
     * 更多点赞数作品
     *
     * @param proCate
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/home/more.do")
    Observable<BaseModel<MoreSpecial>> getMoreSpecial(@Field("procate") String proCate, @Field("page") String page);


    /**
     * 首页分类专题列表
     *
     * @return
     */
    @GET("/home/cover.do")
    Observable<BaseModel<SpecialData>> getSpecial();


    /**
     * 获取分类专题页数据信息
     *
     * @param ids   专题分类id
     * @param coid  专题id
     * @param coway 0为创意材料 1为经典眼镜
     * @return
     */
    @FormUrlEncoded
    @POST("/home/prodetail.do")
    Observable<BaseModel<SpecialDetail>> getSpecialDetail(@Field("ids") String ids, @Field("homeCoverId") String coid,
                                                          @Field("type") String coway);


    /**
     * 获取首页信息推送
     *
     * @return
     */
    @GET("/home/popu.do")
    Observable<BaseModel<PopularData>> getPopuList(@Query("popuType") String popuType,
                                                   @Query("token") String token);


    /**
     * 获取首页动态推送文章详情
     *
     * @param detailId 文章详情id
     * @return
     */
    @GET("/home/grodetail.do")
    Observable<BaseModel<PostDetailData>> getPostDetail(@Query("detailId") String detailId,
                                                        @Query("token") String token);

    /**
     * 查询最新活动
     *
     * @return
     */
    @GET("/team/activitylist.do")
    Observable<BaseModel<ActivitiesData>> getActivities(@Query("page") String pageTop);


    /**
     * 查询最新活动详情
     *
     * @param activityListId
     * @return
     */
    @GET("/team/queryactivity.do")
    Observable<BaseModel<ActivitiesDetailData>> getActivitiesDetail(@Query("activityListId") String activityListId);


    /**
     * 获取发单类型
     *
     * @return
     */
    @GET("/production/consignment.do")
    Observable<BaseModel<ArrayList<ConsignType>>> getConsignType();


    /**
     * 获取最新发单列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/team/buylist.do")
    Observable<BaseModel<WantsData>> getWantList(@Field("page") String page);


    /**
     * 发布发单
     *
     * @param listid  发单
     * @param userid  发单的用户id
     * @param text    需求描述
     * @param title   产品标题
     * @param picture 产品图片 ps:目前暂时和标题一样
     * @return
     */
    @FormUrlEncoded
    @POST("/team/addqbuylist.do")
    Observable<BaseModel<String>> askToBuy(@Field("listid") String listid,
                                           @Field("text") String text,
                                           @Field("userid") String userid,
                                           @Field("title") String title,
                                           @Field("pictureurl") String picture);


    /***
     * 查看发单详情
     *
     * @param buylistid 单号
     * @return
     */
    @GET("/team/buydetail.do")
    Observable<BaseModel<WantsDetailData>> getWantDetail(@Query("buylistid") String buylistid);


    /**
     * 发单详情中查看发单更多评论
     *
     * @param buylistid 单号
     * @param page      页数
     * @return
     */
    @GET("/team/querymorecomments.do")
    Observable<BaseModel<WantMoreComment>> getWantMoreComment(@Query("buylistid") String buylistid,
                                                              @Query("page") int page);


    /***
     * 发单评论接口
     *
     * @param fkBuyDetailCommentId 发单id
     * @param userId               用户id
     * @param userName             用户昵称
     * @param userPhoto            用户头像
     * @param comment              用户评论
     * @return
     */

    @FormUrlEncoded
    @POST("/team/insertcomment.do")
    Observable<BaseModel<String>> commentWants(@Field("fkBuyDetailCommentId") String fkBuyDetailCommentId,
                                               @Field("userId") String userId,
                                               @Field("userName") String userName,
                                               @Field("userPhoto") String userPhoto,
                                               @Field("buyDetailCommentContent") String comment);

    /**
     * 查询最新试炼信息
     *
     * @return
     */
    @GET("/team/newautitionlist.do")
    Observable<BaseModel<NewsAuditionData>> getNewsAudition(@Query("page") String page, @Query("token") String
            token);


    /**
     * 查询热门试炼
     *
     * @return
     */
    @GET("/team/hotautitionlist.do")
    Observable<BaseModel<ArrayList<Audition>>> getHotAudition(@Query("token") String token);


    /**
     * 更多创意讨论
     *
     * @param autitionListId 创意id
     * @param page           页数
     * @return
     */
    @GET("/team/morecomments.do")
    Observable<BaseModel<MoreAuditionComment>> auditionMoreComment(@Query("autitionListId") String autitionListId,
                                                                   @Query("page") int page);


    /**
     * 更多创意讨论
     *
     * @param autitionListId 创意id
     * @return
     */
    @GET("/team/autitioncomments.do")
    Observable<BaseModel<ArrayList<AuditionComment>>> audition3Comment(@Query("autitionListId") String autitionListId);

    /**
     * 用户提交作品并评论
     *
     * @param autitionListId          创意id
     * @param text                    提交的作品作品图片
     * @param userid                  用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/team/insertcomments.do")
    Observable<BaseModel<String>> sendAuditionComment(@Field("autitionListId") String autitionListId,
                                                      @Field("autitionCommentsContent") String text,
                                                      @Field("userId") String userid);


    /**
     * 点赞创意原画作品
     *
     * @param autitionListId          创意原画作品id
     * @param type                    0为点赞，1为收藏
     * @param userid                  用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/team/thumbautition.do")
    Observable<BaseModel<String>> auditionLike(@Field("autitionListId") String autitionListId,
                                               @Field("type") String type,
                                               @Field("userid") String userid);


    /**
     * 收藏创意原画作品
     *
     * @param autitionListId          创意原画作品id
     * @param type                    0为点赞，1为收藏
     * @param userid                  用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/team/collectautition.do")
    Observable<BaseModel<String>> auditionCollect(@Field("autitionListId") String autitionListId,
                                                  @Field("type") String type,
                                                  @Field("userid") String userid);


    /**
     * 更多入门他说
     *
     * @param page 页数
     * @return
     */
    @GET("/team/newintroducelist.do")
    Observable<BaseModel<LearningData>> getLearningData(@Query("page") String page);


    /**
     * 获取入门他说的详情数据
     *
     * @param newIntroduceListId 入门他说详情id
     * @param newIntroduceEnum   0视频，1普通数据
     * @return
     */
    @GET("/team/introducedetail.do")
    Observable<BaseModel<LearningDetailData>> getNoobDetail(@Query("newIntroduceListId") String newIntroduceListId,
                                                            @Query("newIntroduceEnum") String newIntroduceEnum);


    /**
     * 查询更多入门他说讨论详情
     *
     * @param newIntroduceListId 入门他说id
     * @param page               页数
     * @return
     */
    @GET("/team/moreintroducecomments.do")
    Observable<BaseModel<LearningDetailCommentParent>> getMoreDetailByNoob(@Query("newIntroduceListId") String
                                                                                   newIntroduceListId, @Query("page") int page);


    /**
     * 获取入门他说的3条评论详情
     *
     * @param newIntroduceListId 入门他说id
     * @return
     */
    @GET("/team/introducecomments.do")
    Observable<BaseModel<ArrayList<LearningDetailComment>>> getNoobDetailOfDiscuss(@Query("newIntroduceListId") String
                                                                                            newIntroduceListId);

    /**
     * 回复讨论问题
     *
     * @param newIntroduceListId 入门他说id
     * @param content            内容
     * @param userId             用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/team/insertintroducecomment.do")
    Observable<BaseModel<String>> sendNoobDetailDiscuss(@Field("newIntroduceListId") String newIntroduceListId,
                                                        @Field("commentsContent") String content, @Field("userId") String userId);

    /**
     * 获取我的创意状态
     *
     * @param user_id 用户ID
     * @param page    页数
     * @return
     */
    @FormUrlEncoded
    @POST("/my/myproduction.do")
    Observable<BaseModel<ArrayList<MyWork>>> getMyWorks(@Field("page") String page,
                                                        @Field("userid") String user_id);


    /**
     * 获取我的创意有关的置顶消息
     *
     * @param user_id 用户ID
     * @param page    页数
     * @return
     */

    @FormUrlEncoded
    @POST("/my/mymessage.do")
    Observable<BaseModel<ArrayList<Message>>> getMyMessage(@Field("userid") String user_id,
                                                           @Field("page") int page);


    /**
     * 删除作品回忆里面信息
     *
     * @param id 删除作品id
     * @return
     */

    @FormUrlEncoded
    @POST("/my/delectproduction.do")
    Observable<BaseModel<String>> deleteWork(@Field("id") String id);


    /**
     * 查看回忆相关活动
     *
     * @param user_id 用户id
     * @param page    页数
     * @return
     */

    @FormUrlEncoded
    @POST("/my/myactivity.do")
    Observable<BaseModel<ArrayList<MyActivity>>> getMyActivity(@Field("userid") String user_id,
                                                               @Field("page") String page);


    /**
     * 查看我的试炼
     *
     * @param user_id 用户id
     * @param page    页数
     * @return
     */

    @FormUrlEncoded
    @POST("/my/myaudition.do")
    Observable<BaseModel<ArrayList<MyAudition>>> getMyAudition(@Field("userid") String user_id,
                                                               @Field("page") String page);


    /**
     * 删除我的试炼
     *
     * @param id 试炼id
     * @return
     */

    @FormUrlEncoded
    @POST("/my/delectaudition.do")
    Observable<BaseModel<String>> deleteAudition(@Field("id") String id);


    /**
     * 结束相关活动
     *
     * @param id 活动id
     * @return
     */

    @FormUrlEncoded
    @POST("/my/delectsquad.do")
    Observable<BaseModel<String>> deleteInvitation(@Field("id") String id);


    /**
     * 查看创意材料收藏
     *
     * @param user_id 用户id
     * @param page    页数
     * @return
     */

    @FormUrlEncoded
    @POST("/my/selectbymy.do")
    Observable<BaseModel<MaterialShopData>> getMyMaterialMarkerts(@Field("userid") String user_id,
                                                                  @Field("page") int page);


    /**
     * 删除创意材料信息
     *
     * @param id 删除材料id
     * @return
     */

    @FormUrlEncoded
    @POST("/my/delectbymy.do")
    Observable<BaseModel<String>> deleteMaterial(@Field("id") String id);


    /**
     * 查看创意眼镜收藏
     *
     * @param user_id 用户id
     * @param page    页数
     * @return
     */

    @FormUrlEncoded
    @POST("/my/selectclassic.do")
    Observable<BaseModel<ClassicGlasData>> getMyGlassesFrameMarkerts(@Field("userid") String user_id,
                                                                     @Field("page") int page);


    /**
     * 删除经典眼镜信息
     *
     * @param id 删除眼镜框id
     * @return
     */

    @FormUrlEncoded
    @POST("/my/deleteclassic.do")
    Observable<BaseModel<String>> deleteGlassicFrame(@Field("id") String id);


    /**
     * 查看系统消息
     *
     * @param user_id 用户id
     * @param page    页数
     * @return
     */

    @FormUrlEncoded
    @POST("/my/systemmessage.do")
    Observable<BaseModel<ArrayList<Message>>> getSystemMessage(@Field("userid") String user_id,
                                                               @Field("page") int page);


    /**
     * 查看资产
     *
     * @param user_id 用户id
     * @return
     */

    @FormUrlEncoded
    @POST("/my/myfund.do")
    Observable<BaseModel<MyFund>> getMyFund(@Field("userid") String user_id);


    /**
     * 查看资产明细
     *
     * @param user_id
     * @param page
     * @param flag    ：1为本月 2为一个月前 3为两个月前，4  8为退款
     * @return
     */

    @FormUrlEncoded
    @POST("/my/myfundparticulars.do")
    Observable<BaseModel<ArrayList<FundDetail>>> getFundDetail(@Field("page") String page,
                                                               @Field("userid") String user_id,
                                                               @Field("type") String flag);


    /**
     * 发布创意文章提交的图片
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("/release/uploadpicture.do")
    Observable<BaseModel<ArrayList<String>>> uploadPic(@PartMap Map<String, RequestBody> map);


    /**
     * 获取融云token
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/rongyun/my.do")
    Observable<BaseModel<RyToken>> getImToken(@Field("token") String token);


    /**
     * 获取他人/自己的融云id
     *
     * @param userId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/rongyun/his.do")
    Observable<BaseModel<RyUserId>> getImUserid(@Field("userid") String userId,
                                                @Field("token") String token);

    /**
     * 提交订单
     *
     * @param user_id   订单信息
     * @return
     */
    @FormUrlEncoded
    @POST("/my/produceorder.do")
    Observable<BaseModel<ArrayList<OrderResult>>> submitOrder(@Field("orders") String
                                                                      user_id);


    /**
     * 查看所有订单
     *
     * @param userId
     * @return
     */
    @GET("/my/allorders.do")
    Observable<BaseModel<OrderByPurchase>> getAllOrders(@Query("userId") String userId, @Query("page") int page);

    /**
     * 查看某一订单
     *
     * @param goodsordernumber 订单编号
     * @return
     */
    @GET("/my/orderdetail.do")
    Observable<BaseModel<OrderDetail>> getOrderDetail(@Query("goodsOrderNumber") String goodsordernumber,
                                                      @Query("userId") String userId,
                                                      @Query("type") String type);


    /**
     * 我的（采购）查看不同状态订单
     *
     * @return
     */
    @GET("/my/selectiveorders.do")
    Observable<BaseModel<OrderByPurchase>> getOrdersByPurchaseStatus(@Query("userId") String userId, @Query("page") int
            pageIndex, @Query("type") String type);

    /**
     * 我的（卖家—我的店铺）查看不同订单
     *
     * @return
     */
    @GET("/my/contactselord.do")
    Observable<BaseModel<OrderByPurchase>> getOrdersBySellerStatus(@Query("contactId") String userId, @Query("page") int pageIndex, @Query("type") String type);


    /**
     * 我是卖家同意发货
     *
     * @param str
     * @return
     */
    @POST("/my/confirmsend.do")
    Observable<BaseModel<String>> confirmDelivery(@Body ArrayList<TConfirmDelivery> str);


    /**
     * 我是卖家同意退款
     *
     * @param goodsordernumber
     * @param contactId
     * @return
     */
    @FormUrlEncoded
    @POST("/my/contactconfirmmoney.do")
    Observable<BaseModel<String>> allowRefund(@Field("goodsOrderNumber") String goodsordernumber,
                                              @Field("contactId") String contactId);


    /**
     * 2.我是卖家拒绝退款
     *
     * @param goodsordernumber
     * @param contactId
     * @param refundreason
     * @return
     */
    @FormUrlEncoded
    @POST("/my/refusebackmoney.do")
    Observable<BaseModel<String>> denialRefund(@Field("goodsOrderNumber") String goodsordernumber,
                                               @Field("contactId") String contactId,
                                               @Field("refundReason") String refundreason);

    /**
     * 3.我是买家撤销退款
     *
     * @param goodsordernumber
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/my/revocationbackmoney.do")
    Observable<BaseModel<String>> revocationRefund(@Field("goodsOrderNumber") String goodsordernumber,
                                                   @Field("userId") String userId);


    /**
     * 申请退款
     *
     * @param goodsordernumber
     * @param refundreason
     * @return
     */
    @FormUrlEncoded
    @POST("/my/applybackmoney.do")
    Observable<BaseModel<String>> replyRefund(@Field("goodsOrderNumber") String goodsordernumber,
                                              @Field("refundReason") String refundreason);


    /**
     * 我是卖家允许退货
     *
     * @param goodsordernumber
     * @param contactId
     * @return
     */
    @FormUrlEncoded
    @POST("/my/contactconfirm.do")
    Observable<BaseModel<String>> allowReturnGoods(@Field("goodsOrderNumber") String goodsordernumber, @Field("contactId") String contactId);


    /**
     * 我是卖家拒绝退货
     *
     * @param goodsordernumber
     * @param contactId
     * @param refundreason     拒绝退货原因
     * @return
     */
    @FormUrlEncoded
    @POST("/my/refusebacksale.do")
    Observable<BaseModel<String>> denialReturnGoods(@Field("goodsOrderNumber")
                                                            String goodsordernumber, @Field("contactId") String contactId, @Field("refundReason") String refundreason);


    /**
     * 我是买家撤销退货
     *
     * @param goodsordernumber
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/my/revocationbacksale.do")
    Observable<BaseModel<String>> revocationReturnGoods(@Field("goodsOrderNumber") String goodsordernumber, @Field("userId") String userId);


    /**
     * 申请退货
     *
     * @param goodsordernumber
     * @param applyGoodsContent
     * @return
     */
    @FormUrlEncoded
    @POST("/my/applyback.do")
    Observable<BaseModel<String>> replyReturnGoods(@Field("goodsOrderNumber") String goodsordernumber, @Field("applyGoodsContent") String applyGoodsContent);


    /**
     * 确认收货
     *
     * @param goodsOrderNumber 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("/my/confirmreceive.do")
    Observable<BaseModel<String>> confirmReceived(@Field("goodsOrderNumber") String goodsOrderNumber, @Field("contactId") String contactId);


    /**
     * 卖家完成退货
     *
     * @param goodsOrderNumber 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("/my/confirmbacksale.do")
    Observable<BaseModel<String>> confirmReceivedByMerchant(@Field("goodsOrderNumber") String goodsOrderNumber, @Field("contactId") String contactId);


    /**
     * 评价订单
     *
     * @param goodsOrderNumber 订单编号
     * @param content          评价内容
     * @return
     */
    @FormUrlEncoded
    @POST("/my/evaluateOrder.do")
    Observable<BaseModel<String>> evaluateOrder(@Field("goodsOrderNumber") String goodsOrderNumber, @Field("content") String content);


    /**
     * 取消订单
     *
     * @param goodsordernumber
     * @param type             1为买家删除 2为卖家删除
     * @return
     */
    @FormUrlEncoded
    @POST("/my/deleteorders.do")
    Observable<BaseModel<String>> cancelOrder(@Field("goodsOrderNumber") String goodsordernumber,
                                              @Field("type") String type);


    /**
     * 删除订单
     *
     * @param goodsordernumber 订单编号
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/my/delorder.do")
    Observable<BaseModel<String>> deleteOrder(@Field("goodsOrderNumber") String goodsordernumber,
                                              @Field("type") String type);

    /**
     * 订单前的鉴权
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/my/estimate.do")
    Observable<BaseModel<String>> checkBindAlipay(@Field("userid") String userId);


    /**
     * 修改作品配送信息
     *
     * @param goodsId
     * @param goodsName
     * @param freight
     * @return
     */
    @FormUrlEncoded
    @POST("/my/alterfreight.do")
    Observable<BaseModel<String>> modifyPostage(@Field("contactId") String goodsId, @Field("goodsId") String
            goodsName, @Field("freight") String freight);


    /**
     * 绑定支付宝账号
     *
     * @param alipayidentity 账号真实名字
     * @param alipayinum     账号号码
     * @param userid         用户编号
     * @return
     */
    @FormUrlEncoded
    @POST("/my/addalipay.do")
    Observable<BaseModel<String>> bindAlipayAccount(@Field("userid") String userid,
                                                    @Field("alipayidentity") String alipayidentity,
                                                    @Field("alipayinum") String alipayinum);


    /**
     * 获取用户发布列表
     *
     * @param token
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/my/squad.do")
    Observable<BaseModel<MyPost>> getMyPost(@Field("userid") String token,
                                            @Field("token") String myToken,
                                            @Field("page") int page);


    /**
     * 微信支付
     *
     * @return
     */
    @FormUrlEncoded
    @POST("wechat/weixinpay.do")
    Observable<BaseModel<String>> wechatPay2Order(@Field("body") String body, @Field("attach") String attach
            , @Field("out_trade_no") String out_trade_no, @Field("total_fee") String total_fee
            , @Field("spbill_create_ip") String spbill_create_ip);


    /**
     * 支付宝支付
     *
     * @return
     */
    @POST("/alipay/sign.do")
    Observable<BaseModel<String>> alipay2Order(@Body AliPay aliPay);

    /**
     * 检查是否有新版本
     *
     * @return
     */
    @GET("/version/new.do")
    Observable<BaseModel<AppVersion>> checkVersion();


    /**
     * 查询用户作品点赞列表
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/my/mycollect.do")
    Observable<BaseModel<LinkedList<Work>>> getMyWorksByCollection(@Field("userid") String userid,
                                                                   @Field("token") String token,
                                                                   @Field("type") String type);


    /**
     * 查询用户视频列表列表
     *
     * @param token
     * @param type
     * @return
     */

    @FormUrlEncoded
    @POST("/my/mycollect.do")
    Observable<BaseModel<LinkedList<ConceptListData.ConceptData>>> getMyVirtualByCollection(@Field("userid") String userid,
                                                                                            @Field("token") String token,
                                                                                            @Field("type") String type);


    /**
     * 查询创意试炼列表
     *
     * @param token
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/my/mycollect.do")
    Observable<BaseModel<LinkedList<MyAuditionByCollection>>> getMyAuditionByCollection(@Field("userid") String userid,
                                                                                        @Field("token") String token,
                                                                                        @Field("type") String type);


    /**
     * 查询创意试炼列表
     *
     * @param token
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/my/mycollect.do")
    Observable<BaseModel<LinkedList<MyTopicByCollection>>> getMyTopicByCollection(@Field("userid") String userid,
                                                                                  @Field("token") String token,
                                                                                  @Field("type") String type);


    /**
     * 删除收藏
     *
     * @param listid 收藏内容id
     * @param userid 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/my/deletemycollect.do")
    Observable<BaseModel<String>> deleteCollect(@Field("listid") String listid, @Field("userid") String userid);


    /**
     * 查询快递公司
     *
     * @return
     */
    @GET("/express/querycompany.do")
    Observable<BaseModel<String>> loadExpressCompany();


    /**
     * Looks up logistics for one shipment. The tracking number goes out only as the query key
     * "trackingNum", so renaming the Java parameter changes nothing on the wire, but changing the
     * key string does.
     */
    @GET("/express/querylogistics.do")
    Observable<BaseModel<LogisticInfo>> loadLogisticInfo(@Query("trackingNum") String number);


    /**
     * 1.创意眼镜商品状态
     * 2.创意活动列表状态
     * 3.创意材料商品状态
     * type不传标签
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/admin/material/selectmguangjianci.do")
    Observable<BaseModel<ArrayList<MayUseOnPublishSymbol>>> getMayUseMaterialSymbol(@Field("type") String type);

    /**
     * 修改手机号
     *
     * @param userId
     * @param phone
     * @param code
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/user/cgphone.do")
    Observable<UserModel> modifyPhone(@Field("userId") String userId,
                                      @Field("phone") String phone,
                                      @Field("code") String code, @Field("password") String password);


    /**
     * 微信绑定手机号
     *
     * @param openId
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/wechat/bindphone.do")
    Observable<UserModel> bindPhone(@Field("openId") String openId,
                                    @Field("phone") String phone,
                                    @Field("code") String code,
                                    @Field("passWord") String passWord,
                                    @Field("comfirmPass") String comfirmPass);

    /**
     * 我的（粉丝）关注爱好个人头像
     *
     * @param userId
     * @return
     */
    @GET("/fans/myfans.do")
    Observable<BaseModel<MyFans>> getMyFansDatas(@Query("userId") String userId, @Query("page") int pageIndex);

    /**
     * 我的（关注）关注爱好个人头像
     *
     * @param userId
     * @return
     */
    @GET("/attention/myfocus.do")
    Observable<BaseModel<MyFollow>> getMyFollowDatas(@Query("userId") String userId, @Query("page") int pageIndex);

    /**
     * （粉丝）关注爱好个人头像
     *
     * @param userId
     * @return
     */
    @GET("/fans/tafans.do")
    Observable<BaseModel<MyFans>> getSomeoneFansDatas(@Query("userId") String userId,
                                                      @Query("taid") String taid,
                                                      @Query("page") int pageIndex);

    /**
     * 我的（关注）关注爱好个人头像
     *
     * @param userId
     * @return
     */
    @GET("/attention/tafocus.do")
    Observable<BaseModel<MyFollow>> getSomeoneFollowDatas(@Query("userId") String userId,
                                                          @Query("taid") String taid,
                                                          @Query("page") int pageIndex);


}
