/*
 * Declares the app's HTTP endpoints as a Retrofit service, each method binding one server path to
 * an rx.Observable that emits the parsed response body. Every response except getPictureInfo's is
 * wrapped in BaseModel, and paged lists nest a MeasureListContainer of an element type such as
 * UneyeglassesToReplaceEvent. Nothing is cached or shared between calls: the paged list methods
 * take the page number from the caller, usually with the user id and token. Every path begins with
 * a slash, so Retrofit resolves it against the root of the base URL the service is built with,
 * dropping any path segment that base URL carries.
 */
package com.dravovio.shougong.net.service.kotlin

import com.dravovio.shougong.model.BaseModel
import com.dravovio.shougong.model.TreasureInstruct
import com.dravovio.shougong.model.WantsData
import com.dravovio.shougong.model.kotlin.AliCloudPictureInfo
import com.dravovio.shougong.model.kotlin.DesignSolicitation
import com.dravovio.shougong.model.kotlin.DesignSolicitationByReceive
import com.dravovio.shougong.model.kotlin.DesignSolicitationByReceiveDetail
import com.dravovio.shougong.model.kotlin.DesignSolicitationDetail
import com.dravovio.shougong.model.kotlin.DiscussEntity
import com.dravovio.shougong.model.kotlin.DiscussParentEntity
import com.dravovio.shougong.model.kotlin.MeasureListContainer
import com.dravovio.shougong.model.kotlin.NotificationsMenu
import com.dravovio.shougong.model.kotlin.OrderNotification
import com.dravovio.shougong.model.kotlin.PublishWorksOnServer
import com.dravovio.shougong.model.kotlin.SystemNotification
import com.dravovio.shougong.model.kotlin.SystemRemind
import com.dravovio.shougong.model.kotlin.TakePhoto
import com.dravovio.shougong.model.kotlin.TaobaoOnMarket
import com.dravovio.shougong.model.kotlin.TreasureInstructDetail
import com.dravovio.shougong.model.kotlin.UneyeGlassesDetail
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

/**
 * Most methods take one of three shapes: list fetches returning BaseModel of MeasureListContainer,
 * detail fetches returning BaseModel of one detail type, and actions such as publish, praise and
 * delete returning BaseModel of String. POST methods carry FormUrlEncoded because Retrofit refuses
 * Field and FieldMap parameters without it, and their arguments go out as form fields. GET methods
 * send theirs as Query parameters instead. Retrofit skips null Field and Query values, so a
 * nullable argument, such as the user id in getMyGlassesEventList, is omitted rather than sent
 * empty. Int page numbers are written as decimal text, so page 2 becomes page=2.
 */
interface ApiServiceOnKotlin {

    /**
     * 填充首页“看”顶部轮播图下的列表
     */
    @GET("/home/staggerer/headline.do")
    fun uneyeGlassesOnIndex(): Observable<BaseModel<MeasureListContainer<UneyeglassesToReplaceEvent>>>

    /**
     * Sends no user id, token or page, exactly like uneyeGlassesOnIndex and
     * treasureInstructOnIndex. The request is therefore identical for every caller and cannot ask
     * for a later page. getDesignSolicitationList is the variant that sends id, fid, token and
     * page and returns the same DesignSolicitation element type.
     */
    @GET("/home/seletecollect.do")
    fun designSolicitationOnIndex(): Observable<BaseModel<MeasureListContainer<DesignSolicitation>>>

    /**
     * A plain GET with no parameters, standing beside getTreasureList, which takes id, fid, token
     * and page. Retrofit's RxJava adapter makes the Observable emit a single BaseModel and then
     * complete. Its container holds TreasureInstruct items, the same element type that
     * getMyTreasureList and myTreasureOfCollect return.
     */
    @GET("/home/seletehometreasure.do")
    fun treasureInstructOnIndex(): Observable<BaseModel<MeasureListContainer<TreasureInstruct>>>

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/home/treasurelikely.do")
    fun treasurePraise(
            @Field("userid") userId: String,
            @Field("id") id: String,
            @Field("cancel") cancel: String,
            @Field("type") type: String
    ): Observable<BaseModel<String>>


    /**
     * 登录后，获取我的装修活动
     */
    @FormUrlEncoded
    @POST("/home/staggerer/mytreasurese.do")
    fun getMyGlassesEventList(
            @Field("userid") id: String?,
            @Field("token") token: String,
            @Field("page") page: Int

    ): Observable<BaseModel<MeasureListContainer<UneyeglassesToReplaceEvent>>>

    /**
     * 登录后，获取我的需求
     */
    @FormUrlEncoded
    @POST("/home/mytreasuresel.do")
    fun getMyTreasureList(
            @Field("userid") userId: String?,
            @Field("token") token: String?,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<TreasureInstruct>>>

    /**
     * 删除我的需求
     */
    @FormUrlEncoded
    @POST("/home/deletetreasuresel.do")
    fun deleteTreasureInstruct(
            @Field("id") instructId: String): Observable<BaseModel<String>>


    /**
     * 我的收藏
     */
    @FormUrlEncoded
    @POST("/home/collecttreasuresel.do")
    fun myTreasureOfCollect(
            @Field("userid") userId: String?,
            @Field("token") token: String,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<TreasureInstruct>>>

    /**
     * 来自我的圈子
     */
    @FormUrlEncoded
    @POST("/home/staggerer/collect.do")
    fun myBigEventOfCollect(
            @Field("userid") userId: String?,
            @Field("token") token: String,
            @Field("page") page: Int

    ): Observable<BaseModel<MeasureListContainer<UneyeglassesToReplaceEvent>>>

    /**
     * 设计征集版块的领取列表
     */
    @FormUrlEncoded
    @POST("/home/tdesignlst/undertakelist.do")
    fun designSolicitationByReceive(
            @Field("id") id: String?,
            @Field("token") token: String?,
            @Field("page") page: Int

    ): Observable<BaseModel<MeasureListContainer<DesignSolicitationByReceive>>>

    /**
     * 设计征集版块的领取详情展示
     */
    @FormUrlEncoded
    @POST("/home/tdesignlst/undertakeparticulars.do")
    fun designSolicitationByReceiveDetail(
        @Field("id") id: String,
        @Field("token") token: String): Observable<BaseModel<DesignSolicitationByReceiveDetail>>

    /**
     * 设计征集版块的领取点赞
     */
    @FormUrlEncoded
    @POST("/home/tdesignlst/like.do")
    fun designSolicitationByReceivePraise(
        @Field("userid") userId: String,
        @Field("id") id: String,
        @Field("cancel") cancel: String,
        @Field("type") type: String
    ): Observable<BaseModel<String>>

    /**
     * 我的设计征集的领取
     */
    @FormUrlEncoded
    @POST("/home/mycollectliin.do")
    fun getMyDesignSolicitationOfReceiveList(
            @Field("userid") id: String?,
            @Field("token") token: String,
            @Field("page") page: Int

    ): Observable<BaseModel<MeasureListContainer<DesignSolicitationByReceive>>>

    /**
     * 删除我的设计征集的领取细则
     */
    @FormUrlEncoded
    @POST("/home/deletecollectliin.do")
    fun deleteReceiveInstruct(
            @Field("ids") instructId: String,
            @Field("type") type: String
    ): Observable<BaseModel<String>>

    /**
     * 在我的设计征集圈子里面的领取
     */
    @FormUrlEncoded
    @POST("/home/collectthomedesign.do")
    fun myDesignSolicitationOfCollect(
            @Field("userid") userId: String?,
            @Field("token") token: String,
            @Field("page") page: Int

    ): Observable<BaseModel<MeasureListContainer<DesignSolicitationByReceive>>>

    /**
     * 设计征集部分的点赞
     */
    @FormUrlEncoded
    @POST("/home/thomedesignlike.do")
    fun designSolicitationPraise(
            @Field("userid") userId: String,
            @Field("id") id: String,
            @Field("cancel") cancel: String,
            @Field("type") type: String
    ): Observable<BaseModel<String>>


    /**
     * 我的设计征集
     */
    @FormUrlEncoded
    @POST("/home/tdesignlst/collectpickup.do")
    fun publishDesignSolicitation(
            @Field("userid") userid: String,
            @Field("id") id: String,
            @Field("content") content: String,
            @Field("photograph") pictures: String?
    ): Observable<BaseModel<String>>


    /**
     * 虚拟展示右滑
     */
    @FormUrlEncoded
    @POST("/home/virtualimagethumbsup.do")
    fun virtualPraiseOrCollect(
            @Field("token") token: String,
            @Field("id") id: String,
            @Field("state") state: String,
            @Field("type") type: String
    ): Observable<BaseModel<String>>

    /**
     * 添加需求
     */
    @FormUrlEncoded
    @POST("/home/inserttreasurelist.do")
    fun publishDemand(
            @Field("userid") userid: String,
            @Field("needReleaseContent") content: String,
            @Field("needReleaseImage") pictures: String?
    ): Observable<BaseModel<String>>

    /**
     * 需求内页
     */
    @FormUrlEncoded
    @POST("/home/selesttreasurelist.do")
    fun treasureDetail(
            @Field("id") id: String,
            @Field("token") token: String
    ): Observable<BaseModel<TreasureInstructDetail>>

    /**
     * 添加装修活动
     */
    @FormUrlEncoded
    @POST("/home/staggerer/save.do")
    fun publishBigEvent(
            @Field("userid") id: String?,
            @Field("content") content: String?,
            @Field("image") pictures: String

    ): Observable<BaseModel<String>>

    /**
     * 设计征集列表
     */
    @FormUrlEncoded
    @POST("/home/seletecollectlist.do")
    fun getDesignSolicitationList(
            @Field("id") id: String?,
            @Field("fid") minorId: String?,
            @Field("token") token: String,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<DesignSolicitation>>>

    /**
     * 装修活动本地版
     */
    @FormUrlEncoded
    @POST("/home/staggerer/secondlevel.do")
    fun getBigEventList(
            @Field("id") id: String?,
            @Field("fid") minorId: String?,
            @Field("token") token: String?,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<UneyeglassesToReplaceEvent>>>

    /**
     * 需求列表
     */
    @FormUrlEncoded
    @POST("/home/treasurelist.do")
    fun getTreasureList(
            @Field("id") id: String?,
            @Field("fid") minorId: String?,
            @Field("token") token: String,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<TreasureInstruct>>>

    /**
     * 装修活动详情
     */
    @FormUrlEncoded
    @POST("/home/staggerer/details.do")
    fun uneyeGlassesDetail(
            @Field("id") id: String?,
            @Field("token") token: String
    ): Observable<BaseModel<UneyeGlassesDetail>>

    /**
     * 装修活动详情点赞
     */
    @FormUrlEncoded
    @POST("/home/staggerer/like.do")
    fun uneyeGlassesPraise(
            @Field("userid") userId: String,
            @Field("id") id: String,
            @Field("cancel") cancel: String,
            @Field("type") type: String
    ): Observable<BaseModel<String>>

    /**
     * 删除装修活动
     */
    @FormUrlEncoded
    @POST("/home/staggerer/delete.do")
    fun deleteUneyeGlassesEvent(
            @Field("ids") instructId: String): Observable<BaseModel<String>>

    /**
     * 我的淘宝在售
     */
    @FormUrlEncoded
    @POST("/taobao/code/taobaolist.do")
    fun getTaobaoOnMarketList(
            @Field("type") type: Int,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<TaobaoOnMarket>>>

    /**
     * 设计征集版块的详情展示
     */
    @FormUrlEncoded
    @POST("/home/collectparticulars.do")
    fun designSolicitationDetail(
            @Field("id") id: String?,
            @Field("token") token: String): Observable<BaseModel<DesignSolicitationDetail>>

    /**
     * 发布价格带有属性的作品
     */
    @FormUrlEncoded
    @POST("/production/publish/product.do")
    fun publishAvailableWorks(
            @Field("publishProVO") publishWorksJson: String?
    ): Observable<BaseModel<PublishWorksOnServer>>


    /**
     * 发布不带价格，姿势姿态、日景夜景的作品
     */
    @FormUrlEncoded
    @POST("/production/publish/unsell.do")
    fun publishUnavailableWorks(
            @Field("userId") userId: String?,
            @Field("title") title: String?,
            @Field("content") content: String?,
            @Field("picture") picture: String?
    ): Observable<BaseModel<PublishWorksOnServer>>

    /**
     * APP版本添加样式
     */
    @FormUrlEncoded
    @POST("/material/publish/classes.do")
    fun publishFrames(
        @Field("classGlassVO") publishFrame: String?
    ): Observable<BaseModel<String>>

    /**
     * APP版本添加材质
     */
    @FormUrlEncoded
    @POST("/material/publish/material.do")
    fun publishMaterials(
        @Field("materialsVO") publishMaterialJson: String?
    ): Observable<BaseModel<String>>

    /**
     * APP版本添加课程
     */
    @FormUrlEncoded
    @POST("/release/coursez.do")
    fun publishCourse(
        @Field("courseClasses") publishFrame: String?
    ): Observable<BaseModel<String>>

    /**
     * 删除我的淘宝对外求购
     */
    @FormUrlEncoded
    @POST("/admin/team/delectbuyListid.do")
    fun deleteAskToBuy(
            @Field("ids") instructId: String): Observable<BaseModel<String>>

    /**
     * 获取所有图片的信息
     */
    @GET("/{imagename}")
    fun getPictureInfo(
            @Path("imagename") imageName: String,
            @Query("x-oss-process") process: String): Observable<AliCloudPictureInfo>

    /**
     * 我的淘宝对外求购
     */
    @FormUrlEncoded
    @POST("/team/admin/mybuylist.do")
    fun getMyAskToBuyList(
        @Field("userid") userId: String,
        @Field("page") page: String
    ): Observable<BaseModel<WantsData>>

    /**
     * 修改背景图片的接口
     */
    @FormUrlEncoded
    @POST("/user/update/background.do")
    fun modifyCover(
        @Field("userId") userId: String?,
        @Field("background") coverUrl: String?

    ): Observable<BaseModel<String>>

    /**
     * 拍照圈
     */
    @FormUrlEncoded
    @POST("/home/snapshot/selelist.do")
    fun getTakePhotos(
            @Field("rows") rows: String?,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<TakePhoto>>>

    /**
     * 我的拍照圈-作品和相册
     */
    @FormUrlEncoded
    @POST("/home/snapshot/mydata.do")
    fun getMyTakePhotos(
            @Field("userid") rows: String?,
            @Field("token") token: String?,
            @Field("usertype") userType: String?,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<TakePhoto>>>

    /**
     * 拍照圈-收藏
     */
    @FormUrlEncoded
    @POST("/home/snapshot/collect.do")
    fun getMyTakePhotoByCollection(
            @Field("userid") userid: String,
            @Field("token") token: String,
            @Field("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<TakePhoto>>>

    /**
     * 拍照需求页-点赞
     */
    @FormUrlEncoded
    @POST("/home/snapshot/like.do")
    fun takePicturePraise(
        @Field("userid") userId: String,
        @Field("id") id: String,
        @Field("cancel") cancel: String,
        @Field("type") type: String
    ): Observable<BaseModel<String>>

    /**
     * 拍照需求页-保存和更新
     */
    @FormUrlEncoded
    @POST("/home/snapshot/saveandupdata.do")
    fun publishTakePicture(
        @Field("userid") userid: String,
        @Field("id") id: String,
        @Field("title") title: String?,
        @Field("content") content: String?,
        @Field("image") pictures: String?,
        @Field("privated") limited: String?
    ): Observable<BaseModel<String>>

    /**
     * 拍照需求详情
     */
    @FormUrlEncoded
    @POST("/home/snapshot/details.do")
    fun getTakePhotoDetail(
            @Field("id") rows: String?,
            @Field("token") token: String?
    ): Observable<BaseModel<TakePhoto>>

    /**
     * 拍照删除
     */
    @FormUrlEncoded
    @POST("/home/snapshot/delete.do")
    fun deleteTakePicture(
        @Field("ids") instructId: String
    ): Observable<BaseModel<String>>

    /**
     * 申请入驻
     */
    @FormUrlEncoded
    @POST("/pc/addintelligent.do")
    fun applyEnter(
        @FieldMap enterInfo: @JvmSuppressWildcards HashMap<String, String>
    ): Observable<BaseModel<String>>

    /**
     * 查询申请入驻情况
     */
    @FormUrlEncoded
    @POST("/admin/carouselfigure/retype.do")
    fun checkApplyEnter(
        @Field("userid") userId: String
    ): Observable<BaseModel<String>>

    /**
     * 检查用户黑名单情况
     */
    @FormUrlEncoded
    @POST("/blacklist/blacklistandlist.do")
    fun checkBlacklist(
        @Field("id") userId: String?
    ): Observable<BaseModel<String>>


    /**
     * 获取最外面的通知菜单
     */
    @GET("/message/select/notice.do")
    fun getNotificationItems(
        @Query("token") token: String
    ): Observable<BaseModel<NotificationsMenu>>


    /**
     * 系统通知列表
     */
    @GET("/message/notice/list.do")
    fun getSystemNotification(
        @Query("detailId") detailId: String,
        @Query("token") token: String,
        @Query("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<SystemNotification>>>


    /**
     * 从系统通知界面点击进入相对应的且要带有分享标识
     */
    @GET("/message/check/notice/details.do")
    fun availablePushClickDetail(
        @Query("message") message: String,
        @Query("android") android: String
    ): Observable<BaseModel<String>>

    /**
     * 从一般性通知界面点击进入相对应的页面
     */
    @GET("/message/check/details.do")
    fun availableNotificationClickDetail(
        @Query("msgType") msgType: String,
        @Query("tOrderRemindListVO") orderRemaind: String,
        @Query("messageVO") systemRemind: String,
        @Query("android") android: String
    ): Observable<BaseModel<String>>


    /**
     * 系统通知删除
     */
    @FormUrlEncoded
    @POST("/message/system/remind/del.do")
    fun deleteSystemMind(
        @Field("systemRemindId") systemRemindId: String,
        @Field("token") token: String
    ): Observable<BaseModel<String>>

    /**
     * 系统提醒列表
     */
    @GET("/message/notice/remind.do")
    fun getSystemMind(
        @Query("detailId") detailId: String,
        @Query("token") token: String,
        @Query("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<SystemRemind>>>

    /**
     * 订单消息列表
     */
    @GET("/message/notice/orders.do")
    fun getOrderNotification(
        @Query("detailId") detailId: String,
        @Query("token") token: String,
        @Query("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<OrderNotification>>>

    /**
     * 订单消息删除
     */
    @FormUrlEncoded
    @POST("/message/order/remind/del.do")
    fun deleteOrderNotification(
        @Field("orderRemindId") orderRemindId: String,
        @Field("token") token: String
    ): Observable<BaseModel<String>>

    /**
     * 从一级评论中获取二级评论
     */
    @GET("/comment/query/second/comments.do")
    fun getReplyOnDiscuss(
            @Query("commentId") discussId: String,
            @Query("commentKey") discussKey: String,
            @Query("token") token: String,
            @Query("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<DiscussEntity>>>

    /**
     * 评论和回复部分
     */
    @FormUrlEncoded
    @POST("/comment/release/comment.do")
    fun discussOrReply(
        @Field("userId") userId: String,
        @Field("typeId") typeOfDetailId: String,
        @Field("type") type: String,
        @Field("commentContent") discussOrReplyContent: String,
        @Field("commentImage") pictures: String,
        @Field("targetUserId") targetUserId: String,
        @Field("parentId") discussId: String
    ): Observable<BaseModel<String>>


    /**
     * 一级评论获取
     */
    @GET("/comment/query/comments.do")
    fun getDetailDiscuss(
            @Query("typeId") typeOfDetailId: String,
            @Query("type") type: String,
            @Query("token") token: String,
            @Query("page") page: Int
    ): Observable<BaseModel<MeasureListContainer<DiscussParentEntity>>>

    /**
     * 评论点赞和回复的点赞
     */
    @FormUrlEncoded
    @POST("/comment/like/thumb.do")
    fun discussOrReplyPraise(
            @Field("userId") userId: String,
            @Field("typeId") typeOfDetailId: String,
            @Field("type") type: String,
            @Field("commentPkId") discussId: String,
            @Field("genre") dynamics: String
    ): Observable<BaseModel<String>>

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/comment/del/comment.do")
    fun discussOrReplyDelete(
        @Field("token") token: String,
        @Field("commentPkId") discussId: String
    ): Observable<BaseModel<String>>
}
