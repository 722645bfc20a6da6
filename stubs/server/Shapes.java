package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's own backend: the JSON field lists of the app's Gson models
 * (read from model/), so every response carries every field, "" for text and "0" for counts and
 * times, never null.
 */
final class Shapes {

    private static final String[] TABLE = {
            "ActivitiesData=total:str rows:[ActivitiesData.Activities]",
            "ActivitiesData.Activities=homeActivityId:str homeActivityName:str homeActivityType:str homeActivityLink:str homeActivityImage:str activityWorkId:str activityVariableOne:str activityVariableTwo:str",
            "Address=harvestAddressId:str addressName:str addressUser:str addressPhone:str addressProvince:str addressCity:str addressArea:str addressStreet:str addressDesc:str addressCode:str addressTime:str addressDefault:str addressVariableOne:str addressVariableTwo:str addressVariableThree:str",
            "AliCloudPictureInfo=ImageUrl:str FileSize:PictureValue Format:PictureValue ImageHeight:PictureValue ImageWidth:PictureValue",
            "AppVersion=vername:str versign:str vercode:str verlink:str verdesc:str",
            "AttentionPraiseCollectModel=collectiontype:str focus:str thumber:str",
            "Audition=collectiontype:str focus:str thumber:str autitionListId:str userId:str userName:str userPhoto:str autitionListPictureUrl:str autitionListVariableOne:str autitionListVariableTwo:str autitionListVariableThree:str autitionListThumberNumber:str autitionListCollectNumber:str autitionListCommentNumber:str autitionListTime:str autitionListHot:str",
            "AuditionComment=autitionCommentsId:str userId:str userName:str userPhoto:str autitionCommentsContent:str autitionCommentsTime:str fkAutitionCommentsListId:str autitionCommentsVariableOne:str autitionCommentsVariableTwo:str autitionCommentsVariableThree:str",
            "CategoryData=title:str value:[CategoryData.Category]",
            "CategoryData.Category=categoryId:str categoryName:str productionCategoryVariableOne:str productionCategoryVariableTwo:str productionCategoryVariableThree:str list:[str]",
            "Certalent=collectiontype:str focus:str thumber:str certificationTalentId:str userId:str userPhoto:str userName:str certificationTalentVariableOne:str certificationTalentVariableTwo:str certificationTalentVariableThree:str certificationTalentTime:str userIntroduce:str",
            "CertalentData=dataGridResult:MeasureListContainer<Certalent>",
            "ClassicActivities=title:str value:str",
            "ClassicComment=classicGlassesDetailCommentsId:str userId:str userName:str userPhoto:str classicGlassesDetailCommentsContent:str classicGlassesDetailCommentsTime:str fkClassicGlassesCommentsId:str classicGlassesDetailVariableOne:str classicGlassesDetailVariableTwo:str classicGlassesDetailVariableThree:str classicGlassesDetailCommentsCount:str",
            "ClassicDetail=collectiontype:str focus:str thumber:str classicGlassesDetailId:str fkClassicGlassesId:str classicGlassesDetailTitle:str classicGlassesDetailPictext:str classicGlassesDetailCategory:str classicGlassesPicDetailContent:str classicGlassesCommentsNumber:str classicGlassesThumberNumber:str classicGlassesFrameLabel:str classicGlassesFrameInventory:str classicGlassesFrameTexture:str classicGlassesFramePrice:str classicGlassesFrameContent:str classicGlassesFrameVariableOne:str classicGlassesFrameVariableTwo:str classicGlassesFrameVariableThree:str userId:str userName:str matter:str userPhoto:str frameFreightPrice:str pic:str",
            "ClassicDetailComment=total:str rows:[ClassicComment]",
            "ClassicDetailData=detail:ClassicDetail dataGridResult:ClassicDetailComment",
            "ClassicGlasData=total:str rows:[ClassicGlasData.ClassicGlas]",
            "ClassicGlasData.ClassicGlas=classicGlassesId:str userId:str userName:str classicGlassesPicture:str classicGlassesTitle:str classicGlassesPrice:str classicGlassesSoldnumber:str classicGlassesVariableOne:str classicGlassesVariableTwo:str classicGlassesVariableThree:str userPhoto:str classicGlassesTime:str classicGlassesStyle:str classicGlassesMaterial:str classSellOut:str",
            "ClassicGraphic=classicGlassesDetailPictext:str classicGlassesPicDetailContent:str",
            "ClassicSelectData=title:str value:[ClassicSelectData.Classic]",
            "ClassicSelectData.Classic=classicGlassesScreeningId:str classicGlassesScreeningName:str classicGlassesScreeningContent:str classicGlassesScreeningVariableOne:str classicGlassesScreeningVariableTwo:str classicGlassesScreeningVariableThree:str list:[str]",
            "ConceptDetailData=tVirtualImageDetail:ConceptDetailData.ConceptDetail",
            "ConceptDetailData.ConceptDetail=virtualImageDetailId:str virtualImageDetailContent:str virtualImageDetailVariableOne:str virtualImageDetailVariableTwo:str virtualImageDetailVariableThree:str fkVirtualId:str virtualDetailTime:str virtualImageDetailTitle:str virtualImage:str virtualThumbsNumber:str virtualCommentNumber:str virtualCollectionNumber:str collectiontype:str thumbs:str",
            "ConceptListData=dataGridResult:ConceptListData.DataResult",
            "ConceptListData.ConceptData=virtualId:str virtualImage:str virtualImageVariableOne:str virtualImageVariableTwo:str virtualImageVariableThree:str virtualImageLabel:str virtualImageTime:str thumbsNumber:str commentNumber:str thumbs:str",
            "ConceptListData.DataResult=total:str rows:[ConceptListData.ConceptData]",
            "Cover=homeCoverContent:str homeCoverId:str homeCoverImage:str homeCoverType:str homeCoverTime:str homeCoverTitle:str",
            "CreativeGlasData=total:str rows:[CreativeGlasData.CreativeGlas]",
            "CreativeGlasData.CreativeGlas=productionDetailId:str fkProductionListId:str goodsId:str goodsSkuName:str goodsSkuPrice:str productionStyle:str productionMaterial:str productionTextture:str productionContent:str productionName:str productionPicture:str productionDetailThumbnumber:str productionDetailCommentsnumber:str goodsSkuInventory:str goodsSkuSales:str productionDetailCollectionnumber:str productionDetailImage:str productionDetailPictureUrl:str productionDetailContent:str productionDetailVariableOne:str productionDetailVariableTwo:str productionDetailVariableThree:str goodsSkuCategoryName:str userPhoto:str userId:str userName:str",
            "CreativeListData=dataGridResult:CreativeListData.DataResult",
            "CreativeListData.CreativeData=newProductId:str userId:str userPhoto:str userName:str newProductContent:str newProductPicture:str newProductCourse:str newProductVariableOne:str newProductVariableTwo:str newProductVariableThree:str productionId:str newProductTime:str",
            "CreativeListData.DataResult=total:str rows:[CreativeListData.CreativeData]",
            "DesignSolicitation=collectiontype:str focus:str thumber:str homeDesignTime:long homeDesignId:str userId:str userName:str userPhoto:str homeDesignTitle:str homeDesignContent:str homeDesignImage:str homeDesignCommentsnumber:str homeDesignThumbnumber:str homeDesignVariableOne:str homeDesignVariableTwo:str homeDesignCollectnumber:str",
            "DesignSolicitationByReceive=collectiontype:str focus:str thumber:str designListTime:long designListId:str userId:str userName:str userPhoto:str designListContent:str designListImage:str designListCommentsnumber:str designListThumbnumber:str fkDesignListId:str",
            "DesignSolicitationByReceiveDetail=collectiontype:str focus:str thumber:str designListDetailTime:long designListDetailId:str fkDesignListId:str userId:str userName:str userPhoto:str designListDetailContent:str designListDetailImage:str designListDetailCommentsnumber:str designListDetailThumbnumber:str designListDetailCollectnumber:str designListDetailVariableOne:str designListDetailVariableTwo:str designListDetailVariableThree:str",
            "DesignSolicitationDetail=collectiontype:str focus:str thumber:str homeDesignTime:long homeDesignId:str userId:str userName:str userPhoto:str homeDesignTitle:str homeDesignContent:str homeDesignImage:str homeDesignCommentsnumber:str homeDesignThumbnumber:str homeDesignVariableOne:str homeDesignVariableTwo:str homeDesignCollectnumber:str",
            "DiscussEntity=allCommentsId:str userId:str commentHot:str commentContent:str commentImage:str commentType:str commentTypeId:str likeCount:str commentCount:str commentTargetUserId:str commentLevel:str commentKey:str parentId:str commentsReservedOne:str commentsReservedTwo:str commentsReservedThree:str commentsReservedFour:str commentTime:long userName:str userPhoto:str replyUserName:str replyUserPhoto:str CommentsLikeStateType:str",
            "DiscussParentEntity=tAllCommentsUserInfoVO:DiscussEntity dataGridResult:MeasureListContainer<DiscussEntity>",
            "FollowData=focus:str",
            "FundDetail=userId:str amount:str myMoneyId:str myMoneyType:str incometime:str",
            "GoodsSku=goodsId:str goodsSkuId:str userId:str goodsSkuGenre:str goodsSkuPicture:str goodsSkuName:str goodsSkuVariableOne:str goodsSkuVariableTwo:str goodsSkuVariableThree:str goodsSkuPrice:str goodsSkuFreight:str goodsSkuInventory:str goodsSkuSales:str goodsSkuType:str goodsSkuCategoryName:str goodsSkuTime:str",
            "GroupCategory=teamCategoryId:str teamCategoryImage:str teamCategoryName:str teamCategoryVariableOne:str teamCategoryVariableTwo:str teamCategoryVariableThree:str",
            "GroupData=tTeamCategory:GroupData.Team type:str",
            "GroupData.Team=teamCategoryId:str teamCategoryImage:str teamCategoryName:str teamCategoryVariableOne:str teamCategoryVariableTwo:str teamCategoryVariableThree:str",
            "GroupHeadData=teamListCategory:[GroupHeadData.GroupHead]",
            "GroupHeadData.GroupHead=teamCategoryName:str teamCategoryPicture:[str]",
            "HomeActivities=teamyoudata:ActivitiesData.Activities teamzuodata:ActivitiesData.Activities",
            "HotGroup=collectiontype:str focus:str thumber:str homeHotGroupId:str userId:str userPhoto:str userName:str homeHotGroupCategory:str homeHotGroupPictureUrl:str homeHotGroupName:str homeHotGroupContent:str hotGroupVariableOne:str hotGroupVariableTwo:str hotGroupVariableThree:str homeHotGroupTime:str fkTeamPersonalDetailId:str plnum:str",
            "HotGroupData=tHomeHotGroupVOS:[HotGroupData.HotGroupVos]",
            "HotGroupData.HotGroupVos=collectNumber:str tHomeHotGroup:HotGroup thumbNumber:str",
            "HotWorksData=collectiontype:str focus:str thumber:str hotpro:[HotWorksData.HotWork]",
            "HotWorksData.HotWork=collectiontype:str focus:str thumber:str hotProductionId:str userId:str userPhoto:str userName:str hotProductionPictureCount:str hotProductionPictureUrl:str hotProductionVariableOne:str hotProductionVariableTwo:str hotProductionCariableThree:str hotProductionTime:str hotProductionListId:str",
            "LatestPost=collectiontype:str focus:str thumber:str teamPersonalDetailId:str userId:str userName:str userPhoto:str teamPersonalDetailTime:str teamPersonalDetailTitle:str teamPersonalDetailContent:str teamPersonalDetailPicyureUrl:str teamPersonalDetailCategory:str teamPersonalDetailLabel:str plnum:str teamDetailListId:str teamPersonalDetailVariableOne:str teamPersonalDetailVariableTwo:str teamPersonalDetailVariableThree:str teamDetailGroupId:str teamPersonalThumbNumber:str teamPersonalCollectNumber:str",
            "LatestPostData=rows:[LatestPost] total:str",
            "LearningData=rows:[LearningData.Learn] total:str",
            "LearningData.Learn=newIntroduceListId:str newIntroducePicture:str newIntroduceTitle:str newIntroduceContent:str newIntroduceEnum:str newIntroduceVariableOne:str newIntroduceVariableTwo:str newIntroduceVariableThree:str",
            "LearningDetailData=newIntroduceVideoUrl:str tNewIntroduceList:LearningDetailData.Detail tNewIntroduceDetailList:LearningDetailData.DetailList",
            "LearningDetailData.Detail=newIntroduceListId:str newIntroducePicture:str newIntroduceTitle:str newIntroduceContent:str newIntroduceEnum:str newIntroduceVariableOne:str newIntroduceVariableTwo:str newIntroduceVariableThree:str tNewIntroduceList:str",
            "LearningDetailData.DetailList=newIntroduceDetailListId:str newIntroduceDetailListTitle:str newIntroduceDetailListContent:str newIntroduceDetailListPicture:str newIntroduceDetailVariableOne:str newIntroduceDetailVariableTwo:str newIntroduceDetailVariableThree:str newIntroduceVideoUrl:str",
            "LikeWorkData=title:str",
            "LogisticInfo=status:str msg:str result:LogisticInfo.Result tel:str",
            "LogisticInfo.Result=number:str type:str deliverystatus:str issign:str list:[LogisticInfo.Result.Logistic]",
            "LogisticInfo.Result.Logistic=time:str status:str",
            "MaterialComment=materialShopDetailCommentsId:str userId:str userPhoto:str userName:str materialShopDetailCommentsCount:str materialShopDetailCommentsContent:str materialShopDetailCommentsTime:str fkMaterialShopCommentsId:str materialShopCommentsVariableOne:str materialShopCommentsVariableTwo:str materialShopOmmentsVariableThree:str",
            "MaterialDetail=collectiontype:str focus:str thumber:str pic:str fkMaterialShopId:str materialShopDetailName:str userId:str materialShopThumberNumber:str materialShopLabel:str materialShopPrice:str materialDetailContent:str materialShopDetailPictext:str materialShopDetailVariableThree:str materialShopContent:str materialShopCommentsNumber:str materialShoDetailId:str materialShopInvertory:str materialShopDetailVariableTwo:str materialShopDetailContent:str userName:str materialShopDetailVariableOne:str materialShopFreight:str userPhoto:str materialShopDetailTitle:str",
            "MaterialDetailComment=total:str rows:[MaterialComment]",
            "MaterialDetailData=detail:MaterialDetail dataGridResult:MaterialDetailComment",
            "MaterialGraphic=materialShopDetailPictext:str materialShopDetailContent:str",
            "MaterialSelectData=title:str id:str value:[MaterialSelectData.SuperMaterial]",
            "MaterialSelectData.Material=materialShopSelectedId:str materialShopSelectedName:str materialShopSelectedContent:str materialShopSelectedVariableOne:str materialShopSelectedVariableTwo:str materialShopSelectedVariableThree:str",
            "MaterialSelectData.SuperMaterial=materialShopSelectedId:str materialShopSelectedName:str materialShopSelectedContent:str materialShopSelectedVariableOne:str materialShopSelectedVariableTwo:str materialShopSelectedVariableThree:str list:[MaterialSelectData.Material]",
            "MaterialShopData=total:str rows:[MaterialShopData.MaterialShop]",
            "MaterialShopData.MaterialShop=materialShopId:str userId:str userName:str userPhoto:str materialShopCategoryName:str materialShopPrice:str materialShopPicture:str materialShopVariableOne:str materialShopVariableTwo:str materialShopVariableThree:str materialShopTime:str fkMaterialShopSelected:str materialSellOut:str",
            "MayUseOnPublishSymbol=commonWordsName:str commonWordsStyle:str commonWordsTime:str commonWordsId:str",
            "MeasureListContainer=rows:[T] total:str totalLoadRows:[T] totalComment:str",
            "MeInfo=username:str userPhoto:str userintroduce:str usertalent:str userinfofocusNumber:str userinfofansNumber:str userBackground:str myfans:str",
            "Message=userId:str taId:str myMessageTime:str userName:str userPhoto:str myMessageId:str messageContent:str isUnread:str",
            "MoreAuditionComment=total:str rows:[AuditionComment]",
            "MorePostComment=total:str rows:[PostComment]",
            "MoreSpecial=moreProductions:MoreSpecialChild",
            "MoreSpecialChild=total:str rows:[Special]",
            "MyAudition=myAuditionPicture:str userId:str myAuditionVariableOne:str myAuditionVariableThree:str myAuditionVariableTwo:str myAuditionId:str myAuditionTime:str userPhoto:str userName:str",
            "MyAuditionByCollection=collectiontype:str focus:str thumber:str autitionListPictureUrl:str autitionListHot:str autitionListThumberNumber:str autitionListTime:str userId:str autitionListCommentNumber:str userPhoto:str autitionListId:str autitionListVariableThree:str autitionListCollectNumber:str autitionListVariableOne:str autitionListVariableTwo:str userName:str",
            "MyFans=rows:[MyFans.Fans] total:str",
            "MyFans.Fans=tMyFans:MyFans.Fans.FansChild state:str",
            "MyFans.Fans.FansChild=myFansId:str myFansVariableOne:str userPhoto:str taId:str userId:str userName:str myFansVariableThree:str myFansVariableTwo:str",
            "MyFollow=rows:[MyFollow.Follow] total:str",
            "MyFollow.Follow=tMyFocus:MyFollow.Follow.FollowChild state:str",
            "MyFollow.Follow.FollowChild=taId:str myFocusVariableOne:str myFocusId:str userPhoto:str userId:str myFocusVariableThree:str userName:str myFocusVariableTwo:str",
            "MyFund=money:str",
            "MyPost=total:str rows:[MyPost.PostDetail]",
            "MyPost.PostDetail=collectiontype:str focus:str thumber:str userId:str userName:str userPhoto:str myPostId:str myPostContent:str myPostGroupId:str myPostVariableOne:str myPostVariableTwo:str myPostVariableThree:str myPostPicture:str myPostCategoryTitle:str thumb:str collect:str comment:str",
            "MyTopicByCollection=collectiontype:str focus:str thumber:str teamPersonalDetailId:str userId:str userName:str userPhoto:str teamPersonalDetailTime:str teamPersonalDetailTitle:str teamPersonalDetailContent:str teamPersonalDetailPicyureUrl:str teamPersonalDetailCategory:str teamPersonalDetailLabel:str teamDetailListId:str teamPersonalDetailVariableOne:str teamPersonalDetailVariableTwo:str teamPersonalDetailVariableThree:str teamPersonalThumbNumber:str teamPersonalCollectNumber:str teamDetailGroupId:str",
            "MyWork=collectiontype:str focus:str thumber:str productionDetailVariableThree:str productionDetailId:str productionName:str productionDetailCollectionnumber:str userName:str productionDetailCommentsnumber:str tgsnventory:str fkProductionListId:str productionTextture:str productionPicture:str productionDetailImage:str productionContent:str productionStyle:str productionDetailThumbnumber:str productionDetailVariableTwo:str userPhoto:str productionMaterial:str productionDetailContent:str productionDetailVariableOne:str userId:str productionDetailPictureUrl:str",
            "NewsAuditionData=total:str rows:[Audition]",
            "NotificationsItem=time:long state:str systemPhoto:str systemName:str remindContent:str type:str enter:str thumbType:str commentType:str detailId:str",
            "NotificationsMenu=systemState:str systemRemind:NotificationsItem systemNotice:NotificationsItem orderState:str orderRemind:NotificationsItem",
            "OrderByPurchase=rows:[OrderByPurchase.OrderList] total:str",
            "OrderByPurchase.OrderList=contact:OrderByPurchase.OrderList.OrderContact inputPostage:str goodsFreight:str totalPrice:str orderState:str deliverystatus:str tPurchaseOrderList:[OrderByPurchase.OrderList.OrderDetails] goodsOrderNumber:str goodsOrderTime:str trackingNumber:str",
            "OrderByPurchase.OrderList.OrderContact=userAddress:str userAge:str userBirthday:str userEmail:str userId:str userName:str userPassword:str userPhone:str openId:str userTotalMoney:str userPaymentAccount:str userIntroduce:str userTalent:str userType:str userState:str userLoginTime:str userLastLoginTime:str userLoginCount:str userVariableOne:str userVariableTwo:str userRegistertime:str userPhoto:str userSex:str",
            "OrderByPurchase.OrderList.OrderDetails=goodsNumber:str goodsOrderNumber:str goodsId:str goodsName:str goodsOrderTime:str goodsPicture:str goodsPrice:str goodsTotalPrice:str orderState:str purchaseOrderId:str purchaseOrderVariableOne:str purchaseOrderVariableTwo:str purchaseOrderVariableThree:str userId:str contactId:str",
            "OrderDetail=tOrderList:[OrderByPurchase.OrderList] endTime:str time:str orderState:str deliverystatus:str tOrderDetail:OrderDetail.TOrderDetail",
            "OrderDetail.TOrderDetail=buyerMessage:str deliveryState:str goodsFreight:str goodsTotalNumber:str goodsTotalPrice:str orderDetailId:str orderDetailVariableOne:str orderDetailVariableThree:str orderDetailVariableTwo:str orderNumber:str shippingAddress:str shippingPeople:str shippingPhone:str signInState:str userId:str",
            "OrderNotification=orderRemindTime:long orderRemindId:str orderRemindPhoto:str orderRemindTitle:str orderDetailId:str userId:str userName:str userPhoto:str content:str orderGoodName:str orderReservedOne:str orderReservedTwo:str orderReservedThree:str",
            "OrderResult=OrderDetail:OrderResult.OrderDetails order:[OrderResult.OrderRs]",
            "OrderResult.OrderDetails=buyerMessage:str deliveryState:str goodsFreight:str goodsTotalNumber:str goodsTotalPrice:str orderDetailId:str orderDetailVariableOne:str orderDetailVariableThree:str orderDetailVariableTwo:str orderNumber:str shippingAddress:str shippingPeople:str shippingPhone:str signInState:str userId:str",
            "OrderResult.OrderRs=contactId:str goodsId:str goodsName:str goodsNumber:str goodsOrderNumber:str goodsOrderTime:str goodsPicture:str goodsPrice:str goodsTotalPrice:str orderState:str purchaseOrderId:str purchaseOrderVariableOne:str purchaseOrderVariableThree:str purchaseOrderVariableTwo:str userId:str",
            "PictureValue=value:str",
            "PopularData=sort:PopularData.Sort",
            "PopularData.Popular=collectiontype:str focus:str thumber:str popularityListId:str userId:str userPhoto:str userName:str popularityListPictureUrl:str popularityListPictureCount:str popularityListVariableOne:str popularityListVariableTwo:str popularityListVariableThree:str popularityListTime:str popularityListType:str popularityListSorting:str",
            "PopularData.Sort=total:str rows:[PopularData.Popular]",
            "PostComment=teamPersonalDetailCommentsId:str userId:str userName:str userPhoto:str teamPersonalDetailCommentsCount:str teamPersonalDetailCommentsContent:str teamPersonalDetailCommentsTime:str teamDetailCommentsListId:str teamPersonalCommentsVariableOne:str teamPersonalCommentsVariableTwo:str teamPersonalCommentsVariableThree:str",
            "PostDetail=collectiontype:str focus:str thumber:str teamPersonalDetailId:str userId:str userName:str userPhoto:str teamPersonalDetailTime:str teamPersonalDetailTitle:str teamPersonalDetailContent:str teamPersonalDetailPicyureUrl:str teamPersonalDetailCategory:str teamPersonalDetailLabel:str teamPersonalThumbNumber:str teamPersonalCollectNumber:str teamDetailListId:str teamPersonalDetailVariableOne:str teamPersonalDetailVariableTwo:str teamPersonalDetailVariableThree:str",
            "PostDetailData=tTeamPersonalDetail:PostDetail",
            "Production=homeProductionId:str homeProductionTitle:str homeProductionPicture:str homeProductionName:str homeProductionCategory:str productionVariableOne:str productionVariableTwo:str productionVariableThree:str fkHomeProductionId:str homeProductionTime:str Available:str",
            "RollPageData=dataGridResult:RollPageData.DataResult",
            "RollPageData.DataResult=total:str rows:[RollPageData.RollPage]",
            "RollPageData.RollPage=advertisingId:str advertisingTime:str advertisingUrl:str advertisingVariableOne:str advertisingVariableThree:str advertisingVariableTwo:str",
            "RyToken=token:RyToken.ImToken",
            "RyToken.ImToken=code:str token:str userId:str errorMessage:str",
            "RyUserId=user_id:str user_name:str",
            "SearchFrameData=dataGridResult:ClassicGlasData",
            "SearchKeywords=keywords:SearchKeywords.SearchResult",
            "SearchKeywords.Keywords=keywordSearchId:str keywordSearchName:str keywordSearchTime:str searchType:str keywordSearchVariableOne:str keywordSearchVariableTwo:str keywordSearchVariableThree:str",
            "SearchKeywords.SearchResult=productionList:[SearchKeywords.Keywords] hotGroupList:[HotGroup] materialList:[SearchKeywords.Keywords]",
            "SearchMaterialData=dataGridResult:SearchMaterialData.DataResult",
            "SearchMaterialData.DataResult=total:str rows:[SearchMaterialData.SearchMaterial]",
            "SearchMaterialData.SearchMaterial=fkMaterialShopSelected:str materialShopCategoryName:str materialShopId:str materialShopPicture:str materialShopPrice:str materialShopTime:str materialShopVariableOne:str materialShopVariableThree:str materialShopVariableTwo:str userId:str userName:str userPhoto:str",
            "SearchPostData=dataGridResult:SearchPostData.DataResult",
            "SearchPostData.DataResult=total:str rows:[SearchPostData.SearchPost]",
            "SearchPostData.SearchPost=teamPersonalDetailId:str userId:str userName:str userPhoto:str teamPersonalDetailTime:str teamPersonalDetailTitle:str teamPersonalDetailContent:str teamPersonalDetailPicyureUrl:str teamPersonalDetailCategory:str teamPersonalDetailLabel:str teamDetailListId:str teamPersonalDetailVariableOne:str teamPersonalDetailVariableTwo:str teamPersonalDetailVariableThree:str teamPersonalThumbNumber:str teamPersonalCollectNumber:str",
            "SearchUserData=dataGridResult:SearchUserData.DataResult",
            "SearchUserData.DataResult=total:str rows:[SearchUserData.SearchUser]",
            "SearchUserData.SearchUser=userId:str userName:str userPassword:str userEmail:str userAge:str userSex:str userPhoto:str userBirthday:str userAddress:str userPhone:str userRegistertime:str userIntroduce:str userTalent:str userLoginTime:str userLoginCount:str userLastLoginTime:str",
            "SearchWorkData=dataGridResult:SearchWorkData.DataResult",
            "SearchWorkData.DataResult=total:str rows:[SearchWorkData.SearchWork]",
            "SearchWorkData.SearchWork=productionListId:str userId:str userPhoto:str userName:str productionContent:str productionPicture:str productionListCourse:str thumbState:str thumbNumber:str fkCategoryListId:str productionListVariableTwo:str productionListVariableThree:str",
            "Special=type:int tHomeCover:Cover productions:[Production]",
            "SpecialData=tHomexilieProductions:Special tHomexuniProductions:Special tHomezhengheProductions:Special",
            "SpecialDetail=tHomeCover:Cover details:[WorkDetail] vdetails:[VirtualSpecialDetail]",
            "StyleAndShipData=WorkmanshipList:[StyleAndShipData.Character] produtionStyleList:[StyleAndShipData.Character]",
            "StyleAndShipData.Character=categoryId:str categoryName:str productionCategoryVariableOne:str productionCategoryVariableTwo:str productionCategoryVariableThree:str",
            "SystemNotification=pushUserId:str userName:str userPhoto:str systemNoticeId:str systemNoticeTitle:str systemNoticeContent:str systemNoticePhoto:str noticeReservedOne:str notice_reserved_two:str systemNoticeTime:long",
            "SystemRemind=type:int time:long state:str pkId:str systemNoticeUrl:str systemPhoto:str systemName:str remindContent:str enter:str thumbType:str commentType:str headlinesType:str tableId:str detailId:str sellOrUnsellProduction:str",
            "TakePhoto=collectiontype:str focus:str thumber:str takeListTime:long takeListId:str userId:str userName:str userPhoto:str takeListTitle:str takeListContent:str takeListImage:str publicOrPrivate:str sellOrNotsell:str takeListThumbnumber:str takeListCollectionnumber:str takeListCommentnumber:str takeListVariableOne:str takeListVariableTwo:str takeListVariableThree:str workId:str availableNot:str",
            "TaobaoOnMarket=taobaoGoodsRecordId:str taobaoGoodsName:str taobaoGoodsImage:str taobaoGoodsPrice:str taobaoShopName:str taboaoGoodsLinks:str taboaoGoodsType:str",
            "TConfirmDelivery=orderNumber:str confirmDeliveryId:str userId:str contactId:str chooseLogistics:str trackingNumber:str confirmDeliveryVariableOne:str confirmDeliveryVariableTwo:str confirmDeliveryVariableThree:str",
            "TreasureInstruct=collectiontype:str focus:str thumber:str needReleaseContent:str needReleaseId:str userId:str needReleaseImage:str needReleaseTime:str needReleaseVariableOne:str needReleaseVariableTwo:str needReleaseVariableThree:str userName:str userPhoto:str homeTreasureCommentsnumber:str homeTreasureThumbnumber:str homeTreasureCollectnumber:str",
            "TreasureInstructDetail=collectiontype:str focus:str thumber:str comments:[DiscussParentEntity] needReleaseDetailTime:long needReleaseDetailVariableOne:str needReleaseDetailVariableThree:str needReleaseDetailVariableTwo:str needReleaseDetailCollectionnumber:str userPhoto:str needReleaseDetailCommentsnumber:str needReleaseDetailThumbnumber:str userName:str userId:str fkNeedReleaseId:str needReleaseDetailId:str needReleaseDetailImage:str needReleaseDetailContent:str",
            "UneyeGlassesDetail=collectiontype:str focus:str thumber:str glassesEventDetailTime:long glassesEventDetailId:str fkGlassesEventListId:str userId:str userName:str userPhoto:str glassesEventDetailContent:str glassesEventDetailImage:str glassesEventDetailThumbnumber:str glassesEventDetailCollectionnumber:str glassesEventDetailCommentsnumber:str glassesEventDetailVariableOne:str glassesEventDetailVariableTwo:str glassesEventDetailVariableThree:str",
            "UneyeglassesToReplaceEvent=collectiontype:str focus:str thumber:str glassesEventListTime:long glassesEventListId:str userId:str userName:str glassesEventListContent:str glassesEventListImage:str eventListCommentnumber:str eventListThumbnumber:str eventTimeStamp:str glassesEventVariableOne:str glassesEventVariableTwo:str glassesEventVariableThree:str userPhoto:str",
            "User=token:str",
            "UserInfo=userId:str openId:str userName:str userEmail:str userTalent:str userAge:str userAddress:str userLastLoginTime:str userPhoto:str userPaymentAccount:str userBirthday:str userTotalMoney:str userState:str userVariableOne:str userVariableTwo:str userIntroduce:str userLoginCount:str userType:str userSex:str userPhone:str userRegistertime:str userLoginTime:str",
            "UserInfoData=TUser:UserInfo",
            "ValidateCode=valicode:str",
            "VirtualSpecialDetail=virtualImageDetailId:str virtualImageDetailContent:str virtualImageDetailVariableOne:str virtualImageDetailVariableTwo:str virtualImageDetailVariableThree:str fkVirtualId:str virtualDetailTime:str virtualImageDetailTitle:str virtualImage:str",
            "WantComment=buyDetailCommentId:str fkBuyDetailCommentId:str userId:str userName:str userPhoto:str buyDetailCommentContent:str buyDetailCommentTime:str buyDetailCommentVariableOne:str buyDetailCommentVariableTwo:str buyDetailCommentVaribleThree:str",
            "WantsData=total:str rows:[WantsData.Wants]",
            "WantsData.Wants=userId:str buyListId:str userName:str buyListPictureUrl:str buyListContent:str buyListTime:str buyListVariableOne:str buyListVariableTwo:str buyListVariableThree:str buyListTitle:str fkProductionId:str",
            "WantsDetail=collectiontype:str focus:str thumber:str buyDetailId:str userId:str userName:str userPhoto:str buyDetailContent:str buyDetailPictureUrl:str fkBuyListId:str buyDetailVariableOne:str buyDetailVariableTwo:str time:str buyDetailVariableThree:str",
            "WantsDetailData=tBuyDetail:WantsDetail buyDetailComments:[WantComment]",
            "Work=productionListId:str userId:str userPhoto:str userName:str productionContent:str productionPicture:str productionListCourse:str fkCategoryListId:str productionListVariableOne:str productionListVariableTwo:str productionListVariableThree:str productionDetailThumbnumber:str productionListAvailable:str",
            "WorkComment=productionCommentsId:str productionFkListId:str userId:str userName:str userPhoto:str productionCommentsContent:str productionCommentsTime:str productionCommentsVariableOne:str productionCommentsVariableTwo:str productionCommentsVariableThree:str",
            "WorkCommentData=total:str rows:[WorkComment]",
            "WorkCourse=tutorialProductionId:str publishedTutorialStepsNumber:str Tool:[WorkCourse.Tool] Material:[WorkCourse.Material] publishedTutorialVariableOne:str publishedTutorialVariableThree:str publishedTutorialId:str publishedTutorialVariableTwo:str Steps:[WorkCourse.Step]",
            "WorkCourse.Material=publishedMaterialNumber:str publishedMaterialName:str",
            "WorkCourse.Step=publishedTutorialStepsContent:str publishedTutorialStepsPicture:str tutorial:str",
            "WorkCourse.Tool=publishedToolsNumber:str publishedToolsName:str",
            "WorkDetail=collectiontype:str focus:str thumber:str productionDetailId:str userId:str userName:str userPhoto:str productionName:str productionDetailThumbnumber:str productionDetailCollectionnumber:str productionDetailCommentsnumber:str productionDetailContent:str productionDetailImage:str productionPicture:str productionContent:str productionDetailPictureUrl:str fkProductionListId:str productionTextture:str productionStyle:str productionMaterial:str productionDetailVariableOne:str productionDetailVariableTwo:str productionDetailVariableThree:str productionDetailsDatetime:str",
            "WorkDetailsData=details:WorkDetail comments:[WorkComment] tCourse:WorkCourse",
            "WorksData=total:str rows:[Work]",
            "WorksGraphic=productionDetailImage:str productionDetailContent:str",
    };

    private static final Map<String, String[]> FIELDS = new HashMap<>();

    static {
        for (String row : TABLE) {
            int eq = row.indexOf('=');
            FIELDS.put(row.substring(0, eq), row.substring(eq + 1).split(" "));
        }
    }

    private Shapes() {
    }

    /** The model's fields filled from src (keyed by JSON name), defaults for the rest. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> fill(String model, Map<String, ?> src) {
        String[] fields = FIELDS.get(model);
        if (fields == null) throw new IllegalArgumentException("no shape " + model);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            int c = f.indexOf(':');
            String key = f.substring(0, c);
            String type = f.substring(c + 1);
            Object v = src == null ? null : src.get(key);
            if (type.startsWith("[")) {
                out.put(key, v != null ? v : new ArrayList<Object>());
            } else if (type.equals("str")) {
                out.put(key, v != null ? String.valueOf(v) : defaultText(key));
            } else if (type.equals("int") || type.equals("long") || type.equals("num")) {
                out.put(key, v != null ? toLong(v) : 0L);
            } else if (type.equals("T") || type.startsWith("MeasureListContainer")) {
                out.put(key, v != null ? v : Store.mlc(new ArrayList<Object>(), 0, 0));
            } else if (v instanceof Map && !FIELDS.containsKey(type)) {
                out.put(key, v);
            } else {
                out.put(key, fill(type, v instanceof Map ? (Map<String, ?>) v : null));
            }
        }
        return out;
    }

    /** Fills each element of a list. */
    static List<Object> fillAll(String model, List<? extends Map<String, ?>> src) {
        List<Object> out = new ArrayList<>();
        for (Map<String, ?> m : src) out.add(fill(model, m));
        return out;
    }

    private static String defaultText(String key) {
        String k = key.toLowerCase();
        if (k.equals("thumber") || k.equals("focus") || k.equals("collectiontype") || k.equals("thumbs")
                || k.equals("commentslikestatetype") || k.equals("total") || k.equals("totalcomment")
                || k.endsWith("number") || k.endsWith("count") || k.endsWith("num") || k.endsWith("time")
                || k.contains("price") || k.contains("freight") || k.contains("inventory") || k.contains("invertory")
                || k.contains("sales") || k.contains("money") || k.equals("amount")) {
            return "0";
        }
        return "";
    }

    private static long toLong(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
