/*
 * Holds a user's profile and account data together with a type flag and msg for the request
 * outcome. The data covers ids, names, contact details, birthday as text, points, favourite counts
 * and a token. Every field is a String, Boolean or Integer, all immutable, so the shallow copy
 * made by clone is a copy whose setters never affect the original. Values are returned as set;
 * none are validated or derived.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Implements Cloneable so that Object.clone, called from clone below, copies the fields instead of
 * throwing CloneNotSupportedException.
 */
public class LogUser implements Cloneable {
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    /**
     * Null until set; unboxing a null result throws NullPointerException.
     */
    public Boolean getIsMale() {
        return IsMale;
    }

    public void setIsMale(Boolean isMale) {
        IsMale = isMale;
    }

    private String UserId;

    private String UserGrade;

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    private String RealName;

    /**
     * Kept as text; no date format is parsed or checked here.
     */
    private String Birthday;
    private Boolean IsMale;

    public String getUserGrade() {
        return UserGrade;
    }

    public void setUserGrade(String userGrade) {
        UserGrade = userGrade;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    /**
     * Boxed Integer that is null until set. Arithmetic on it, or on getSaveGoodsNum, unboxes and
     * throws NullPointerException when unset.
     */
    public Integer getSaveShopNum() {
        return SaveShopNum;
    }

    public void setSaveShopNum(Integer saveShopNum) {
        SaveShopNum = saveShopNum;
    }

    public Integer getSaveGoodsNum() {
        return SaveGoodsNum;
    }

    public void setSaveGoodsNum(Integer saveGoodsNum) {
        SaveGoodsNum = saveGoodsNum;
    }

    private String Avatar;
    /**
     * 用户店铺收藏数
     */
    private Integer SaveShopNum;
    /**
     * 用户商品收藏数
     */
    private Integer SaveGoodsNum;
    /**
     * Public with a LogUser return type, so callers get a typed copy without a cast. Example:
     * after u2 = u1.clone() and u2.setToken(x), u1.getToken() still returns the old value, because
     * only the reference held by u2 changed.
     */
    @Override
    public LogUser clone() {//克隆
        LogUser o = null;
        try{
            o = (LogUser)super.clone();//浅拷贝当前对象
        }catch(CloneNotSupportedException e){//未实现Cloneable时抛出，此时返回null
            e.printStackTrace();
        }
        return o;
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    /**
     * true:成功
     */
    private Boolean type;
    /**
     * 用户手机帐号
     */
    private String Phone;

    /**
     * 身份证号码
     */
    private String IDCard;

    /**
     * 用户住址
     */
    private String Address;

    /**
     * 会员积分
     */
    private Integer Integral;

    /**
     * 邮箱
     */
    private String Email;

    /**
     * 购买数量
     */
    private Integer BuyNums;

    /**
     * 签名信息
     */
    private String Token;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * 用户昵称
     */
    private String UserName;


    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String iDCard) {
        IDCard = iDCard;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Integer getIntegral() {
        return Integral;
    }

    public void setIntegral(Integer integral) {
        Integral = integral;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public Integer getBuyNums() {
        return BuyNums;
    }

    public void setBuyNums(Integer buyNums) {
        BuyNums = buyNums;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }


    /**
     * Reflection prints every instance field, including Token, IDCard and Phone, into the string.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
