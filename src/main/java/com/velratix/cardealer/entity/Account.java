/*
 * Holds one user's profile and persists the subset of fields that AccountDao maps into the ACCOUNT
 * table. The 16-argument constructor and the _id through isp accessors are what the DAO reads and
 * writes. kf_tel, city_id, city and balance have no column and live only in memory, so a loaded
 * Account has them null. saveOrUpdata looks for a stored row with the same userid and rewrites it,
 * otherwise it inserts this object. delete removes the row by _id through the same DAO, obtained
 * from DbUtils.
 */
package com.velratix.cardealer.entity;

import com.velratix.cardealer.db.AccountDao;
import com.velratix.cardealer.utils.DbUtils;

import java.util.List;

/**
 * 用户信息
 */

public class Account {
    /**
     * Row key from AccountDao; null until the object is inserted or loaded.
     */
    private Long _id;
    /**
     * Unique across stored rows, since USERID is UNIQUE, and the field saveOrUpdata matches on.
     */
    private int userid;
    private String _name;
    private String username;
    private String userpass;
    private String token;
    private int company_id;
    private int rightid;
    private String company_name;
    private String _position;
    private Long loginDate;
    private String province;
    /**
     * kf_tel, city_id, city and balance are not mapped by AccountDao, so they are never stored and
     * are not copied by saveOrUpdata.
     */
    private String kf_tel;
    private String company_logo;
    private String province_id;
    private String city_id;
    private String city;
    /**
     * Boxed so that null, meaning unset, stays distinct from false; stored as 1, 0 or NULL.
     */
    private Boolean userInformationCompleted;
    private int isp;
    private List<Balance> balance;

    /**
     * Parameter order follows the ACCOUNT column order so AccountDao.readEntity can call it
     * positionally.
     */
    public Account(Long _id, int userid, String _name, String username, String userpass, String token, int company_id, int rightid, String company_name, String _position, Long loginDate, String province, String province_id, String company_logo, Boolean userInformationCompleted, int isp) {
        this._id = _id;
        this.userid = userid;
        this._name = _name;
        this.username = username;
        this.userpass = userpass;
        this.token = token;
        this.company_id = company_id;
        this.rightid = rightid;
        this.company_name = company_name;
        this._position = _position;
        this.loginDate = loginDate;
        this.province = province;
        this.province_id = province_id;
        this.company_logo = company_logo;
        this.userInformationCompleted = userInformationCompleted;
        this.isp = isp;
    }

    /**
     * No-argument constructor for building an instance through the setters.
     */
    public Account() {
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpass() {
        return userpass;
    }

    public void setUserpass(String userpass) {
        this.userpass = userpass;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getRightid() {
        return rightid;
    }

    public void setRightid(int rightid) {
        this.rightid = rightid;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String get_position() {
        return _position;
    }

    public void set_position(String _position) {
        this._position = _position;
    }

    public String getKf_tel() {
        return kf_tel;
    }

    public void setKf_tel(String kf_tel) {
        this.kf_tel = kf_tel;
    }

    public Long getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(Long loginDate) {
        this.loginDate = loginDate;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsp() {
        return isp;
    }

    public void setIsp(int isp) {
        this.isp = isp;
    }

    public List<Balance> getBalance() {
        return balance;
    }

    public void setBalance(List<Balance> balance) {
        this.balance = balance;
    }

    /**
     * Upserts by userid rather than by _id. An existing row keeps its _id and receives this
     * object's values, so insertOrReplace rewrites that row instead of adding another; this
     * instance takes that _id.
     */
    public void saveOrUpdata() {
        AccountDao accountDao=DbUtils.getDaoSession().getAccountDao();
        // unique() returns null when no row matches, and USERID being UNIQUE limits any match to
        // one row.
        Account account= accountDao.queryBuilder().where(AccountDao.Properties.Userid.eq(getUserid())).build().unique();
        if (account!=null){
            // Copies every mapped column except _id and userid; the unmapped fields are not
            // copied. For example, a stored row for userid 42 at _id 7 keeps _id 7 and takes this
            // object's token, name and so on.
            account.setLoginDate(getLoginDate());
            account.set_name(get_name());
            account.set_position(get_position());
            account.setCompany_id(getCompany_id());
            account.setCompany_name(getCompany_name());
            account.setRightid(getRightid());
            account.setUsername(getUsername());
            account.setUserpass(getUserpass());
            account.setCompany_logo(getCompany_logo());
            account.setIsp(getIsp());
            account.setProvince_id(getProvince_id());
            account.setProvince(getProvince());
            account.setToken(getToken());
            account.setUserInformationCompleted(getUserInformationCompleted());
            // The copy carries the existing _id, so the replace targets that same row.
            accountDao.insertOrReplace(account);
            // This object now shares the stored _id, so a later delete or update on it reaches row
            // 7 in the example.
            set_id(account.get_id());
        }else {
            // No row yet: a null _id lets SQLite assign one, and the DAO writes it back into this
            // object.
            accountDao.insertOrReplace(this);
        }

    }

    public void delete(){
        // Removes the row whose key is this object's _id, so it reaches a stored row only once _id
        // is set.
        DbUtils.getDaoSession().getAccountDao().delete(this);
    }

    @Override
    public String toString() {
        return "Account{" +
                "_id=" + _id +
                ", userid=" + userid +
                ", _name='" + _name + '\'' +
                ", username='" + username + '\'' +
                ", userpass='" + userpass + '\'' +
                ", token='" + token + '\'' +
                ", company_id=" + company_id +
                ", rightid=" + rightid +
                ", company_name='" + company_name + '\'' +
                ", _position='" + _position + '\'' +
                ", loginDate=" + loginDate +
                ", province='" + province + '\'' +
                ", kf_tel='" + kf_tel + '\'' +
                ", company_logo='" + company_logo + '\'' +
                ", city_id='" + city_id + '\'' +
                ", city='" + city + '\'' +
                ", isp=" + isp +
                ", balance=" + balance +
                '}';
    }

    public Boolean getUserInformationCompleted() {
        return userInformationCompleted;
    }

    public void setUserInformationCompleted(Boolean userInformationCompleted) {
        this.userInformationCompleted = userInformationCompleted;
    }
}
