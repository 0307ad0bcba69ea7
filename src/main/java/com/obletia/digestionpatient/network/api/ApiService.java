/*
 * Declares the Retrofit contract for the patient app's backend. Each abstract method becomes one
 * HTTP request, built from its annotations by the proxy that Retrofit.create returns. Most methods
 * return an RxJava Observable of a BaseBean envelope typed with the expected payload. That only
 * works if an RxJava call adapter is registered on the Retrofit builder, because Retrofit's
 * built-in adapters handle only Call. A few methods return Call<ResponseBody>, which hands the raw
 * body to the caller to execute or enqueue and parse itself. Calls share no state, and the
 * interface enforces no order between them.
 */
package com.obletia.digestionpatient.network.api;

import com.obletia.digestionpatient.bean.AliPayBean;
import com.obletia.digestionpatient.bean.AppointDateList;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.CaseRecordBean;
import com.obletia.digestionpatient.bean.CollectedStatusBean;
import com.obletia.digestionpatient.bean.CommonBean;
import com.obletia.digestionpatient.bean.DepartmentBean;
import com.obletia.digestionpatient.bean.DictTypeBean;
import com.obletia.digestionpatient.bean.DiseaseBean;
import com.obletia.digestionpatient.bean.DiseaseDescBean;
import com.obletia.digestionpatient.bean.DoctorBean;
import com.obletia.digestionpatient.bean.DoctorScheduleBean;
import com.obletia.digestionpatient.bean.FamousDoctorDetailBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasScoreBean;
import com.obletia.digestionpatient.bean.GastroReadyBean;
import com.obletia.digestionpatient.bean.GastroReadyInfoBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.GastroscopyTypeBean;
import com.obletia.digestionpatient.bean.GroupPatientDetailBean;
import com.obletia.digestionpatient.bean.HospitalBean;
import com.obletia.digestionpatient.bean.HospitalData;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.bean.JsonBean;
import com.obletia.digestionpatient.bean.KnowledgeListBean;
import com.obletia.digestionpatient.bean.KnowledgeTypeBean;
import com.obletia.digestionpatient.bean.LatestBean;
import com.obletia.digestionpatient.bean.LoginBean;
import com.obletia.digestionpatient.bean.MedicineBean;
import com.obletia.digestionpatient.bean.MedicineWayBean;
import com.obletia.digestionpatient.bean.MessageItemBean;
import com.obletia.digestionpatient.bean.MyCoinsBean;
import com.obletia.digestionpatient.bean.OfficeBean;
import com.obletia.digestionpatient.bean.PayBean;
import com.obletia.digestionpatient.bean.PersonalInfoBean;
import com.obletia.digestionpatient.bean.PushMessageBean;
import com.obletia.digestionpatient.bean.RecordBean;
import com.obletia.digestionpatient.bean.RewardsListBean;
import com.obletia.digestionpatient.bean.SignBean;
import com.obletia.digestionpatient.bean.TestBean;
import com.obletia.digestionpatient.bean.TreatmentBean;
import com.obletia.digestionpatient.bean.TreatmentListBean;
import com.obletia.digestionpatient.bean.VersonBean;
import com.obletia.digestionpatient.bean.WxPayBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Endpoint paths without a scheme are resolved against the base URL of the Retrofit instance that
 * creates this interface. Paths without a leading slash are appended to that base's path.
 * getRecordState and getRecordUrlByHospital carry full absolute addresses, so their requests go to
 * that host whatever base is configured. Several methods share one path and differ only in
 * declared result type, so the same JSON is parsed into different beans. Examples are
 * treatment/list, gastroenteroscopy/myReports, gastroenteroscopy/detail,
 * gastroenteroscopy/hospitalSearch, grouprecord/page/forpatient and gastroscopy/getRecordUrlById.
 * Changing a bean therefore affects only the methods that declare it.
 */
public interface ApiService {
    /**
     * Fields in an interface are implicitly public static final. A String initialised from a
     * literal is a compile-time constant, so its value is copied into each class that reads it
     * when that class is compiled. Editing it takes effect only once those readers are rebuilt. No
     * annotation in this interface refers to it, because Retrofit annotation values are literal
     * strings fixed at compile time.
     */
    String BASE_URL = "";

    /**
     * Kept separate from BASE_URL, so the host for web pages and the host for API requests can be
     * set independently. Like every field here, it is a public static final compile-time constant.
     * Its value is inlined into readers at compile time, so a change needs those readers
     * recompiled. No endpoint annotation in this interface reads it.
     */
    String BASE_WEB_URL = "";

    /**
     * Address of the patient gastroscopy appointment web page, held as a constant alongside the
     * endpoints. It is not used by any Retrofit method here. Only methods whose annotation holds a
     * full address leave the configured base host, and this constant is not such an annotation.
     * Whatever opens it does so outside Retrofit, so the request gets none of the converters or
     * call adapters applied to this interface.
     */
    String GASTROSCOPY_APPOINTMENT_URL = "https://portal.clinic.example/html/patient/gastroscopy/appoinment.html";
    /**
     * Address of the patient service terms page. It is a fixed string with no query part, so it is
     * usable as is, with nothing to append before loading. Because it is a compile-time constant,
     * every reader compiled against it holds its own copy of the text.
     */
    String SERVICE_TERMS_URL = "https://portal.clinic.example/html/patient/serviceTerms.html";
    /**
     * Address of the patient privacy policy page. It sits on the same host and patient page path
     * as the service terms page above, so moving that host means editing both constants, plus
     * every other absolute address in this interface that shares it.
     */
    String PRIVACY_POLICY_URL = "https://portal.clinic.example/html/patient/privacyPolicy.html";
    /**
     * First of five gastroscopy type pages. All five differ only in the number at the end of the
     * page file name. Each type that has a page gets its own constant, and a type number without a
     * constant here has no fixed page address in this interface. They are declared in the order 1,
     * 6, 7, 8, 5, not in numeric order.
     */
    String GASTROSCOPY_TYPE1_URL = "https://portal.clinic.example/html/patient/gastroscopy/type1.html";
    /**
     * Gastroscopy type page whose file name ends in 6. It shares the host and directory of the
     * other type pages declared around it.
     */
    String GASTROSCOPY_TYPE6_URL = "https://portal.clinic.example/html/patient/gastroscopy/type6.html";
    /**
     * Gastroscopy type page whose file name ends in 7. Adding another type page means adding a
     * constant in this same form, since nothing here builds the address from a number.
     */
    String GASTROSCOPY_TYPE7_URL = "https://portal.clinic.example/html/patient/gastroscopy/type7.html";
    /**
     * Gastroscopy type page whose file name ends in 8. Like its siblings, it has no query string
     * and is complete as written.
     */
    String GASTROSCOPY_TYPE8_URL = "https://portal.clinic.example/html/patient/gastroscopy/type8.html";
    /**
     * Gastroscopy type page whose file name ends in 5. It is declared last of the group even
     * though its number is the lowest but one, so code that depends on declaration order, such as
     * reflection over fields, would not see numeric order.
     */
    String GASTROSCOPY_TYPE5_URL = "https://portal.clinic.example/html/patient/gastroscopy/type5.html";
    /**
     * Address of the appointment rules page on the same patient page path as the terms and policy
     * pages. It is a complete address with no parameters to fill in.
     */
    String APPOINT_RULE_URL = "https://portal.clinic.example/html/patient/appointRule.html";
    /**
     * Ends with an open id parameter, so a caller must append the group record id before use. For
     * example, appending 42 yields the share address ending in id=42. Nothing here URL-encodes the
     * appended value, so an id containing characters such as & or spaces must be encoded first, or
     * the server would read a different id or extra parameters.
     */
    String SHARE_GROUP_RECORD_URL = "https://portal.clinic.example/api/share/grouprecord?id=";
    /**
     * A second gastroscopy appointment page, under its own gasdep path prefix, distinct from the
     * appointment page constant above. Callers choose between the two; nothing in this interface
     * links them.
     */
    String GASDEP_APPOINTMENT_URL = "https://portal.clinic.example/gasdep/html/patient/gastroscopy/appoinment.html";
    /**
     * Already carries one query parameter, so any further parameter must be joined with an
     * ampersand, not a question mark. Appending a question mark would fold the new text into the
     * existing value. For example, adding id=5 must produce lefticon=2&id=5.
     */
    String ADD_ASSESSMENT_URL = "https://portal.clinic.example/patient/assessment/add?lefticon=2";

    //医院列表
    @GET("gastroenteroscopy/hospitalSearch")
    Observable<BaseBean<List<HospitalBean>>> searchHospitalList(
            @Query("userId") String userId,
            @Query("name") String name,
            @Query("area") String area,
            @Query("lon") Double longitude,
            @Query("lat") Double latitude,
            @Query("order") Integer order,
            @Query("pageNo") int page
    );

    //省市数据
    @GET("gastroenteroscopy/getAreas")
    Observable<BaseBean<List<JsonBean>>> listAreas(@Query("") String property);

    //登陆界面 发送短信验证码
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseBean> sendSms(
            @Field("mobile") String mobile
    );


    @FormUrlEncoded
    @POST("patient/login")
    Observable<BaseBean<LoginBean>> login(
            @Field("mobile") String account,
            @Field("captcha") String password
    );

    @FormUrlEncoded
    @POST("patient/verify")
    Observable<BaseBean<LoginBean>> verifyPatient(
            @Field("mobile") String mobile,
            @Field("idcardNo") String idcardNo
    );

    @GET("version/patient/{versionCode}")
    Observable<BaseBean<VersonBean>> getVersion(@Path("versionCode") String versoncode);

    //绑定推送注册id
    @FormUrlEncoded
    @POST("patient/pushbind")
    Observable<BaseBean> bindPushRegistration(
            @Field("patientAppId") String userId,
            @Field("registrationId") String rid);

    //检查微信的token
    @POST("wxAuth/verifyTokenOfApp")
    Observable<BaseBean> verifyWxTokenOfApp();

    //个人信息
    @GET("patient/profile/{patientAppId}")
    Observable<BaseBean<PersonalInfoBean>> getPatientProfile(
            @Path("patientAppId") String patientId);

    //更新用户个人信息
    @FormUrlEncoded
    @POST("patient/profile")
    Observable<BaseBean> updateProfile(
            @FieldMap
                    Map<String, Object> info);

    //更换手机号
    @FormUrlEncoded
    @POST("patient/changeMobile")
    Observable<BaseBean> changeMobile(
            @FieldMap
                    Map<String, Object> info
    );

    //上传个人头像
    @Multipart
    @POST("patient/avatar")
    Observable<BaseBean> uploadPatientAvatar(
            @Part("patientAppId") RequestBody patientAppId,
            @Part MultipartBody.Part avatar);

    //家庭成员头像修改
    @Multipart
    @POST("patient/family/avatar")
    Observable<BaseBean> uploadFamilyAvatar(
            @Part("familyId") RequestBody familyId,
            @Part MultipartBody.Part avatar);

    //删除病情描述
    @DELETE("commu/description/{id}")
    Observable<BaseBean> deleteDiseaseDescription(
            @Path("id") String diseaseDescId
    );

    //获取就诊人列表
    @GET("patient/list")
    Observable<BaseBean<List<PersonalInfoBean.ProfileBean>>> listPatients(@Query("patientAppId") String patientAppId);

    //获取家庭成员列表
    @GET("patient/familys")
    Observable<BaseBean<List<PersonalInfoBean.ProfileBean>>> listFamilies(@Query("patientAppId") String patientAppId);

    //新增编辑就诊人接口
    @FormUrlEncoded
    @POST("patient/family/edit")
    Observable<BaseBean> editFamily(
            @FieldMap
                    Map<String, Object> family
    );

    //咨询下单
    @FormUrlEncoded
    @POST("commu")
    Observable<BaseBean<PayBean>> submitInquiry(
            @FieldMap
                    Map<String, Object> inquiry
    );

    //查询入组信息  状态
    @GET("https://portal.clinic.example/api/gastroscopy/getRecordState")
    Call<ResponseBody> getRecordState(@Query("hospitalId") String hospitalId,
                                     @Query("chkDate") String chkDate,
                                     @Query("idcardNo") String idcardNo,
                                     @Query("gastroscopyTypeId") String gastroscopyTypeId);


    //查询病史资料
    @GET("medicalRecord/")
    Call<ResponseBody> getMedicalRecord(
            @Query("idcardNo") String idcard,
            @Query("hospitalId") String hospitalId
            );

    //同步病史资料
    @GET("medicalRecord/automaticSynchronization")
    Call<ResponseBody> automaticSynchronizeMedicalRecord(@Query("idcardNo")String idcardNo);

    //同步患者已取消的报告
    @GET("medicalRecord/synchronizedWsCancelReportPatient")
    Call<ResponseBody> synchronizeCancelledReports(@Query("patientAppId") String patientAppId);


    //************************************入组报告详情*******************************************//

    //查询入组报告相关信息
    @GET("gastroscopy/getRecordUrlById")
    Call<ResponseBody> getGastroscopyRecordUrl(@Query("gastroscopyRecordId") String gastroscopyRecordId);
    //同步入组报告相关信息
    @GET("gastroscopy/automaticSynchronization")
    Call<ResponseBody> automaticSynchronizeGastroscopy(@Query("gastroscopyRecordId") String gastroscopyRecordId);

    //查询入组报告地址
    @GET("gastroscopy/getRecordUrlById")
    Call<ResponseBody> fetchGastroscopyRecordUrl(
            @Query("gastroscopyRecordId") String gastroscopyRecordId
    );
    //获取入组报告详情
    @GET("gastroscopy/gastRecordUrlById")
    Observable<BaseBean<GastroscopyDetailBean>> getGastroRecordDetail(
            @Query("gastroscopyRecordId") String gastroscopyRecordId
    );

    //获取治疗id
    @GET("gastroscopy/getTreatmentId")
    Call<ResponseBody> getTreatmentId(@Query("id") String id);
    //************************************入组报告详情*******************************************//

    //更新病历排序
    @FormUrlEncoded
    @POST("medicalRecord/updateReportSortNo")
    Call<ResponseBody> updateReportSortNo(@Field("id") String idcardNo);

    //获取中心医院预约信息
    @GET("gastroenteroscopy/getCenterHospitalAppointOrdersNew")
    Observable<BaseBean<GastroReadyBean>> getCenterHospitalAppointOrders(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") Integer pageNo
    );

    //获取医院的用药方式
    @GET("gastroenteroscopy/getHospitalMedicineWayList")
    Observable<BaseBean<List<MedicineWayBean>>> listHospitalMedicineWays(@Query("hospitalId") String hospitalId);

    //获取医院的药品
    @GET("gastroenteroscopy/getMedicines")
    Observable<BaseBean<List<MedicineBean>>> listMedicines(@Query("hospitalId") String hospitalId);

    //自定义预约
    @FormUrlEncoded
    @POST("gastroenteroscopy/customAppoint")
    Observable<BaseBean> customAppoint(
            @Field("patientAppId") String patientAppId,
            @Field("medicineId") String medicineId,
            @Field("officeId") String officeId,
            @Field("appointDate") String appointDate,
            @Field("medicineWay") String medicineWay
    );

    //取消在团队公共医院报告自定义的预约记录
    @FormUrlEncoded
    @POST("gastroenteroscopy/cancel")
    Observable<BaseBean> cancelGastroenteroscopy(
            @Field("gastroscopyId") String gpId
    );

    //获取评估信息列表
    @GET("gastroenteroscopy/listGasAssessInfo")
    Observable<BaseBean<List<GasScoreBean>>> listGasAssessInfo(@Query("gastroscopyId") String gastroscopyId);


    //保存评估信息
    @Multipart
    @POST("gastroenteroscopy/saveGasAssessInfo")
    Observable<BaseBean> saveGasAssessInfo(
            @Part List<MultipartBody.Part> assessInfo);

    //获取预约日期
    @GET("gastroenteroscopy/appointDateList")
    Observable<BaseBean<List<AppointDateList>>> listAppointDates(@Query("officeId") String officeId);

    //获取科室详情
    @GET("gastroenteroscopy/officeDetail")
    Observable<BaseBean> getOfficeDetail(@Query("officeId") String officeId, @Query("userId") String userId);

    //确认医院预约信息
    @FormUrlEncoded
    @POST("gastroenteroscopy/appointConfirm")
    Call<ResponseBody> confirmAppointment(
            @Field("patientId") String patientId,
            @Field("officeId") String officeId,
            @Field("appointDate") String appointDate
    );

    //查询报告地址
    @GET("https://portal.clinic.example//api/gastroscopy/getRecordUrl")
    Call<ResponseBody> getRecordUrlByHospital(
            @Query("hospitalId") String hospitalId,
            @Query("chkDate") String chkDate,
            @Query("idcardNo") String idcardNo,
            @Query("gastroscopyTypeId") String gastroscopyTypeId);


    //科室
    @GET("hospital/office/list")
    Observable<BaseBean<List<OfficeBean>>> listOffices(
            @QueryMap
                    Map<String, Object> officeRequest
    );

    //获取所有疾病
    @GET("disease/all")
    Observable<BaseBean<List<DiseaseBean>>> listDiseases();

    //获取胃镜类型
    @GET("gastroscopy/types")
    Observable<BaseBean<List<GastroscopyTypeBean>>> listGastroscopyTypes();


    //快速预约医院
    @FormUrlEncoded
    @POST("gastroscopy/quickToAppoinment")
    Call<ResponseBody> quickAppoint(
            @Field("hospitalId") String hospitalId,
            @Field("officeId") String officeId,
            @Field("date") String time,
            @Field("patientUserId") String patientId,
            @Field("type") String type
    );

    //提交二维码信息
    @FormUrlEncoded
    @POST("gastroscopy/qrCodeInformation")
    Observable<BaseBean> submitQrCodeInformation(
            @Field("hospitalId") String hospitalId,
            @Field("officeId") String officeId
    );

    //快速取消预约
    @FormUrlEncoded
    @POST("gastroscopy/quickCancel")
    Observable<BaseBean> quickCancelGastroscopy(
            @Field("gastroscopyId") String gpId
    );

    //新建病史资料
    @Multipart
    @POST("medicalRecord/upload")
    Observable<BaseBean> uploadMedicalRecord(
            @PartMap Map<String, RequestBody> data,
            @Part MultipartBody.Part[] img,
            @Part MultipartBody.Part[] bioFile,
            @Part MultipartBody.Part[] bioImg);


    //提交住院预约信息
    @Multipart
    @POST("inhospital/diseaseDesc")
    Observable<BaseBean<CommonBean>> submitInhospitalDiseaseDesc(
            @Part("patientUserId") RequestBody patientUserId,
            @Part("officeId") RequestBody officeId,
            @Part("date") RequestBody date,
            @Part("diseaseDesc") RequestBody diseaseDesc,
            @Part MultipartBody.Part[] imgs);


    //提交治疗预约信息
    @Multipart
    @POST("treatment/diseaseDesc")
    Observable<BaseBean<CommonBean>> submitTreatmentDiseaseDesc(
            @Part("patientUserId") RequestBody patientUserId,
            @Part("doctorId") RequestBody doctorId,
            @Part("diseaseDesc") RequestBody diseaseDesc,
            @Part MultipartBody.Part[] imgs);

    //治疗时间选择
    @FormUrlEncoded
    @POST("treatment/time")
    Observable<BaseBean<TestBean>> requestTreatmentTime(
            @Field("treatmentId") String hospitalId,
            @Field("date") String date,
            @Field("time") String time
    );

    //治疗状态
    @GET("treatment/detail")
    Observable<BaseBean<TreatmentBean>> getTreatmentDetail(@Query("treatmentId") String treatmentId);

    //治疗列表  分页
    @GET("treatment/list")
    Observable<BaseBean<List<TreatmentListBean>>> listTreatments(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") String pageNo
    );

    //治疗记录列表  分页
    @GET("treatment/list")
    Observable<BaseBean<List<InquiryRecordBean>>> listTreatmentRecords(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") String pageNo
    );

    //取消治疗
    @FormUrlEncoded
    @POST("treatment/cancel")
    Observable<BaseBean> cancelTreatment(@Field("treatmentId") String treatmentId);


    //完成治疗
    @FormUrlEncoded
    @POST("treatment/finish")
    Observable<BaseBean> finishTreatment(@Field("treatmentId") String treatmentId);

    /**
     * Although named as a getter, this sends a form POST whose fields come from the map. Each key
     * becomes a field name, and each value is sent as its string form. For example, a map with
     * hospitalId 7 sends hospitalId=7. A null map, or a null value under any key, makes Retrofit
     * throw IllegalArgumentException while building the request. The reply is parsed as a
     * CommonBean inside BaseBean.
     */
    @FormUrlEncoded
    @POST("gastroscopy/basicInfo")
    Observable<BaseBean<CommonBean>> getGastroscopyBasicInfo(
            @FieldMap Map<String, Object> basicInfo
    );


    //住院详情
    @GET("inhospital/detail")
    Observable<BaseBean<GastroscopyDetailBean>> getInhospitalDetail(@Query("inhospitalId") String inhospitalId);

    //住院记录列表  分页
    @GET("inhospital/list")
    Observable<BaseBean<List<InquiryRecordBean>>> listInhospitalRecords(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") String pageNo
    );

    //取消住院预约
    @FormUrlEncoded
    @POST("inhospital/cancel")
    Observable<BaseBean> cancelInhospital(@Field("inhospitalId") String inhospitalId);

    //住院订单撰写评价
    @FormUrlEncoded
    @POST("inhospital/comment")
    Observable<BaseBean> commentInhospital(
            @FieldMap Map<String, Object> comment);

    //治疗订单撰写评论
    @FormUrlEncoded
    @POST("treatment/comment")
    Observable<BaseBean> commentTreatment(
            @FieldMap Map<String, Object> comment);


    //************************************微信支付*******************************************//
    //*胃肠镜预约－微信支付*//
    @FormUrlEncoded
    @POST("gastroscopy/pay/wxpay")
    Observable<BaseBean<WxPayBean>> payGastroscopyWxpay(@FieldMap Map<String, Object> params);

    //*治疗－微信支付*//
    @FormUrlEncoded
    @POST("treatment/pay/wxpay")
    Observable<BaseBean<WxPayBean>> payTreatmentWxpay(@FieldMap Map<String, Object> params);

    //*红包付款－微信支付*//
    @FormUrlEncoded
    @POST("reward/wxpay")
    Observable<BaseBean<WxPayBean>> payRewardWxpay(@FieldMap Map<String, Object> params);
    //*病例集－微信支付*//
    @FormUrlEncoded
    @POST("grouprecord/pay/wxpay")
    Observable<BaseBean<WxPayBean>> payGroupRecordWxpay(@FieldMap Map<String, Object> params);
    //************************************微信支付*****************************************//

    //************************************支付宝支付*******************************************//
    //*胃肠镜预约－支付宝付*//
    @FormUrlEncoded
    @POST("gastroscopy/pay/alipay")
    Observable<BaseBean<AliPayBean>> payGastroscopyAlipay(@FieldMap Map<String, Object> params);

    //*治疗－支付宝付*//
    @FormUrlEncoded
    @POST("treatment/pay/alipay")
    Observable<BaseBean<AliPayBean>> payTreatmentAlipay(@FieldMap Map<String, Object> params);

    //*红包－支付宝*//
    @FormUrlEncoded
    @POST("reward/alipay")
    Observable<BaseBean<AliPayBean>> payRewardAlipay(@FieldMap Map<String, Object> params);
    //*病例集－支付宝*//
    @FormUrlEncoded
    @POST("grouprecord/pay/alipay")
    Observable<BaseBean<AliPayBean>> payGroupRecordAlipay(@FieldMap Map<String, Object> params);
    //************************************支付宝支付*****************************************//

    //************************************检查结果*****************************************//
    //最新预约
    @GET("reservation/latest")
    Observable<BaseBean<LatestBean>> getLatestReservation(@Query("patientAppId") String patientAppId);

    //检查结果列表  分页
    @GET("gastroenteroscopy/myReports")
    Observable<BaseBean<List<RecordBean>>> listRecords(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") String pageNo
    );

    //病历列表  分页
    @GET("gastroenteroscopy/myReports")
    Observable<BaseBean<List<CaseRecordBean>>> listCaseRecords(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") String pageNo
    );

    //查询检查结果
    @GET("gastroenteroscopy/detail")
    Observable<BaseBean<GastroscopyDetailBean>> getGastroenteroscopyDetail(
            @Query("gastroscopyId") String gastroscopyId);

    //查询检查准备信息
    @GET("gastroenteroscopy/detail")
    Observable<BaseBean<GastroReadyInfoBean>> getGastroReadyInfo(
            @Query("gastroscopyId") String gastroscopyId);

    //按医生查询检查结果
    @GET("gastroenteroscopy/detail")
    Observable<BaseBean<GastroscopyDetailBean>> getDoctorGastroenteroscopyDetail(
            @Query("gastroscopyId") String gastroscopyId,
            @Query("doctorId") String doctorId);

    //胃镜列表  分页
    @GET("gastroscopy/list")
    Observable<BaseBean<List<InquiryRecordBean>>> listGastroscopyRecords(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") String pageNo
    );

    //取消胃镜预约
    @FormUrlEncoded
    @POST("gastroscopy/cancel")
    Observable<BaseBean> cancelGastroscopy(@Field("gastroscopyId") String gastroscopyId);

    //胃镜评价
    @FormUrlEncoded
    @POST("gastroscopy/comment")
    Observable<BaseBean> commentGastroscopy(
            @FieldMap Map<String, Object> comment);
    //************************************检查结果*****************************************//


    //************************************我的收藏*****************************************//
    //获取收藏医生列表
    @GET("patient/followed")
    Observable<BaseBean<List<DoctorBean>>> listFollowedDoctors(
            @QueryMap
                    Map<String, Object> doctorRequest
    );

    //获取治疗过的医生列表
    @GET("patient/treatmented")
    Observable<BaseBean<List<DoctorBean>>> listTreatmentedDoctors(
            @QueryMap
                    Map<String, Object> doctorRequest
    );


    //取消收藏
    @FormUrlEncoded
    @POST("patient/unfollow")
    Observable<BaseBean> unfollowDoctor(
            @Field("patientAppId") String formHeaderId,
            @Field("doctorId") String toAccount);

    //收藏医生
    @FormUrlEncoded
    @POST("patient/follow")
    Observable<BaseBean> followDoctor(
            @Field("patientAppId") String formHeaderId,
            @Field("doctorId") String toAccount);

    //查询是否已收藏医生
    @GET("patient/isFollow")
    Observable<BaseBean<CommonBean>> isDoctorFollowed(
            @Query("patientAppId") String patientAppId,
            @Query("doctorId") String doctorId);
    //************************************我的收藏*****************************************//


    @GET("grouprecord/page/forpatient")
    Observable<BaseBean<List<FamousDoctorDetailBean>>> listFamousDoctorGroupRecords(
            @QueryMap Map<String,Object> request

    );

    //签到
    @POST("signin/patient/{patientAppId}")
    Observable<BaseBean<SignBean>> signIn(@Path("patientAppId") String patientId);

    //我的积分
    @GET("point/patient/{patientAppId}")
    Observable<BaseBean<MyCoinsBean>> getMyCoins(@Path("patientAppId") String patientAppId);

    //获取病例集患者列表
    @GET("grouprecord/patient")
    Observable<BaseBean<List<GroupPatientDetailBean>>> listGroupPatients(
            @Query("recordId") String recordId,
            @Query("pageNo") int pageNo
    );

    //复诊记录
    @FormUrlEncoded
    @POST("doctor/visit")
    Observable<BaseBean> recordDoctorVisit(
            @FieldMap
                    Map<String, Object> visitInfo);




    //************************************问诊 *****************************************//
    //查询所有医生
    @GET("doctor/list")
    Observable<BaseBean<List<DoctorBean>>> listDoctors(
            @QueryMap
                    Map<String, Object> doctorRequest
    );


    //查询医生排班
    @GET("doctor/schedule")
    Observable<BaseBean<List<DoctorScheduleBean>>> getDoctorSchedule(
            @QueryMap
                    Map<String, Object> scheduleRequest
    );
    //根据省市查询医院
    @GET("hospital/list")
    Observable<BaseBean<List<HospitalBean>>> listHospitalsByCity(
            @Query("province") String province,
            @Query("city") String city);
    //按关键字查询医院
    @GET("doctor/queryAllHospital")
    Observable<BaseBean<List<HospitalBean>>> queryAllHospitals(
            @Query("keywords") String name,
            @Query("pageNo") String level);

    //获取问诊列表
    @GET("gastroenteroscopy/list")
    Observable<BaseBean<List<InquiryRecordBean>>> listGastroenteroscopy(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") String pageNo
    );


    //获取全部问诊列表 分页
    @GET("commu/all")
    Observable<BaseBean<List<InquiryRecordBean>>> listAllInquiries(
            @Query("patientAppId") String patientAppId,
            @Query("pageNo") int pageNo
    );
    //获取图文详情列表 分页
    @GET("commu")
    Observable<BaseBean<List<InquiryRecordBean>>> listInquiryRecords(
            @Query("userId") String patientId,
            @Query("userType") String role,
            @Query("pageNo") int pageNo
    );
    //获取集团个人病例集列表
    @GET("grouprecord/page/forpatient")
    Observable<BaseBean<List<InquiryRecordBean>>> listGroupRecordPage(
            @Query("patientAppId") String patientId,
            @Query("pageNo") int pageNo
    );
    //获取个人病例集详情
    @GET("grouprecord/patient/{recordId}")
    Observable<BaseBean<InquiryRecordBean>> getGroupPatientRecord(
            @Path("recordId") String recordId
    );
    //获取单个问诊详情
    @GET("commu/{id}")
    Observable<BaseBean<InquiryRecordBean>> getInquiryDetail(@Path("id") String id);


    //获取病情描述
    @GET("commu/description")
    Observable<BaseBean<List<DiseaseDescBean>>> listDiseaseDescriptions(
            @Query("patientUserId") String patientId, @Query("type") int type);

    //提交病情描述
    @FormUrlEncoded
    @POST("commu/description")
    Observable<BaseBean<List<DiseaseDescBean>>> submitDiseaseDescription(
            @FieldMap Map<String, Object> description);


    //查询感兴趣的医院列表
    @GET("gastroenteroscopy/findCollectHospitals")
    Observable<BaseBean<HospitalData>> findCollectHospitals(
            @Query("userId") String userId,
            @Query("lon") Double longitude,
            @Query("lat") Double latitude,
            @Query("pageNo") String pageNo
    );
    //搜索医院
    @GET("gastroenteroscopy/hospitalSearch")
    Observable<BaseBean<HospitalData>> searchHospitalData(
            @Query("userId") String userId,
            @Query("name") String name,
            @Query("area") String area,
            @Query("lon") Double longitude,
            @Query("lat") Double latitude,
            @Query("order") Integer order,
            @Query("pageNo") int page
    );
    //查询医院详情
    @GET("gastroenteroscopy/hospitalDetail")
    Observable<BaseBean<HospitalData>> getHospitalDetail(
            @Query("userId") String userId,
            @Query("hospitalId") String hospitalId);
    //收藏医院
    @FormUrlEncoded
    @POST("patient/hospitalCollect")
    Observable<BaseBean> collectHospital(
            @Field("userId") String patientId,
            @Field("relationId") String hospitalId,
            @Field("state") int collected,
            @Field("type") int type);

    //收录知识库
    @FormUrlEncoded
    @POST("knowledge/collect")
    Observable<BaseBean> collectKnowledge(
            @Field("articleId") String knowledgeId,
            @Field("patientAppId") String patientId);


    //查询医院列表
    @GET("gastroenteroscopy/hostpitalListOfChangdao")
    Observable<BaseBean<List<HospitalBean>>> listChangdaoHospitals();

    //查询医院科室
    @GET("gastroenteroscopy/officeListOfChangdao")
    Observable<BaseBean<List<DepartmentBean>>> listChangdaoOffices(@Query("hospitalId") String hospitalId);

    //添加站内信评论
    @FormUrlEncoded
    @POST("commu/comment")
    Observable<BaseBean> commentInquiry(
            @FieldMap
                    Map<String, Object> comment);

    //取消问诊
    @FormUrlEncoded
    @POST("commu/cancel")
    Observable<BaseBean> cancelInquiry(
            @Field("headerId") String inquiryId,
            @Field("patientUserId") String patientId
    );

    //关闭问询
    @FormUrlEncoded
    @POST("commu/close")

    Observable<BaseBean> closeInquiry(
            @Field("headerId") String headerId,
            @Field("patientUserId") String patientUserId
    );

    //查询是否已经收录知识库
    @GET("knowledge/isCollected")
    Observable<BaseBean<CollectedStatusBean>> isKnowledgeCollected(
            @Query("articleId") String articleId,
            @Query("patientAppId") String patientAppId);

    //病例集评论
    @FormUrlEncoded
    @POST("grouprecord/comment")
    Observable<BaseBean> commentGroupRecord(
            @FieldMap Map<String, Object> gasHGSComment
            );

    //取消知识库收藏
    @FormUrlEncoded
    @POST("knowledge/cancelCollect")
    Observable<BaseBean> cancelKnowledgeCollect(
            @Field("articleId") String articleId,
            @Field("patientAppId") String patientAppId
    );

    //获取消息的数量
    @GET("commu/cnt")
    Observable<BaseBean<CommonBean>> getCommuCount();

    //获取知识库分类
    @GET("knowledge/types")
    Observable<BaseBean<List<KnowledgeTypeBean>>> listKnowledgeTypes();

    //获取知识库列表 分页
    @GET("knowledge/list")
    Observable<BaseBean<List<KnowledgeListBean>>> listKnowledge(
            @QueryMap
                    Map<String, Object> knowledges
    );
    //获取字典文件
    @GET("dict/{type}")
    Observable<BaseBean<List<DictTypeBean>>> listDictByType(
            @Path("type") String type
    );

    //获取知识库收藏列表 分页
    @GET("knowledge/collect/list")
    Observable<BaseBean<List<KnowledgeListBean>>> listKnowledgeCollections(
            @Query("patientAppId") String patientAppId, @Query("pageNo") String counts);

    //提交图文信息
    @Multipart
    @POST("commu/message")
    Observable<BaseBean> uploadMessage(
            @PartMap Map<String, RequestBody> message,
            @Part MultipartBody.Part img);

    //获取我的消息列表  分页
    @GET("commu/message")
    Observable<BaseBean<MessageItemBean>> listMessages(@QueryMap Map<String, Object> message);

    /**
     * Each map entry becomes one query parameter in the map's iteration order. For example, a map
     * holding pageNo 2 requests commu/news?pageNo=2. A null key or value makes Retrofit throw
     * IllegalArgumentException. Unlike listMessages, which returns a whole MessageItemBean from
     * commu/message, this expects a bare list of the nested MessagesBean items.
     */
    @GET("commu/news")
    Observable<BaseBean<List<MessageItemBean.MessagesBean>>> listNews(
            @QueryMap
                    Map<String, Object> news);

    //获取收报告消息
    @GET("pussMessage/pushList")
    Observable<BaseBean<List<PushMessageBean>>> listPushMessages(@Query("patientUserId") String patientUserId);


    //上传图片
    @Multipart
    @POST("file/img/upload")
    Observable<BaseBean> uploadImage(
            @Part("module") RequestBody module,
            @Part MultipartBody.Part[] files
    );

    //检查准备-获取准备信息
    @GET("gasprepare/getPrepare")
    Observable<BaseBean<GasPrepareBean>> getGasPrepare(
            @Query("gastroscopyId") String gastroscopyId
    );

    //检查准备-上传准备信息
    @FormUrlEncoded
    @POST("gasprepare/postPrepare")
    Observable<BaseBean> postGasPrepare(
            @Field("gasPrepareDetailGson") String gasPrepareDetailGson
    );

    //检查准备-上传文字信息
    @FormUrlEncoded
    @POST("gasprepare/postPrepareWord")
    Observable<BaseBean> postGasPrepareWord(
            @Field("gasPrepareDetailWordGson") String gasPrepareDetailWordGson
    );

    //检查准备-上传图片信息
    @FormUrlEncoded
    @POST("gasprepare/postPrepareImage")
    Observable<BaseBean> postGasPrepareImage(
            @Field("gasPrepareDetailImgGson") String gasPrepareDetailImgGson
    );

    //心理测评-进行心理测评
    @FormUrlEncoded
    @POST("gasprepare/postMental")
    Observable<BaseBean> postGasPrepareMental(
            @Field("gasPrepareDetailMentalGson") String gasPreparDetailMentalGson
    );


    //崩溃日志记录
    @FormUrlEncoded
    @POST("sysAppCrash/addException")
    Observable<BaseBean> addSysAppCrash(
            @Field("sysAppCrashGson") String sysAppCrashGson);


    //获取奖励榜
    @GET("patient/rewards")
    Observable<BaseBean<List<RewardsListBean>>> listRewards(
            @Query("patientAppId") String patientAppId, @Query("pageNo") String counts);


    //提交患者上传病史信息数据
    @FormUrlEncoded
    @POST("medicalRecord/appGastroscopyUpload")
    Observable<BaseBean> uploadAppGastroscopy(
            @Field("appUploadGson") String appUploadGson);
    //上传胃镜检查项
    @Multipart
    @POST("gastroscopy/item")
    Observable<BaseBean> uploadGastroscopyItem(
            @PartMap Map<String, Object> uploadInfo,
            @Part MultipartBody.Part[] video
    );
}
