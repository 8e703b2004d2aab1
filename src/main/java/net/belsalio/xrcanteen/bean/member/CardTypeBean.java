/*
 * Serializable data holder for one membership card type: its identity, category, status, price and
 * use count, commission rates, gift text and the services the card supports. Each field has a
 * plain getter and setter. Amounts and rates are kept as strings exactly as set, with no parsing
 * or checks. Integer codes are stored as given, and only is_general has a derived reading, through
 * isGeneral().
 */
package net.belsalio.xrcanteen.bean.member;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.bean.CardTypeServiceBean;

public class CardTypeBean implements Serializable {

  private String id;
  private int category;//会员卡类型
  private String name;
  private int status;//  状态
  private Date created_at;//	创建时间
  private int discount_way;//优惠方式
  private int skin;//会员卡模板皮肤
  /**
   * Held as a string, so this class does no arithmetic, rounding or format check on the amount.
   */
  private String price;//金额
  private int count;//次数
  /**
   * Commission values are plain strings like price. assisant_royalty and assist_royalty are
   * separate fields with separate accessors, so setting one leaves the other unchanged.
   */
  private String royalty; // 主提成
  private String assisant_royalty; // 助理提成
  private String assist_royalty;
  private String recharge_main_royalty; // 充值提成
  private String recharge_assist_royalty;   // 充值助理提成
  /**
   * Raw integer flag; isGeneral() reads only the value 1 as true.
   */
  private int is_general;//  是否为通用会员卡 1: 是
  private String present;//赠送
  private int member_card_count;//购买的会员卡数量
  /**
   * The setter stores the list reference and the getter returns it as is. A caller's later changes
   * to the list show up here, and null passes through unchanged.
   */
  private List<CardTypeServiceBean> card_type_service;//会员卡类型支持的服务列表

  @Override
  public String toString() {
    // Builds a debug string by concatenation; null strings and a null list print as "null".
    return "CardTypeBean{" +
            "id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", status=" + status +
            ", created_at=" + created_at +
            ", category=" + category +
            ", discount_way=" + discount_way +
            ", skin=" + skin +
            ", price='" + price + '\'' +
            ", count=" + count +
            ", royalty='" + royalty + '\'' +
            ", assisant_royalty='" + assisant_royalty + '\'' +
            ", is_general=" + is_general +
            ", present='" + present + '\'' +
            ", member_card_count=" + member_card_count +
            ", card_type_service=" + card_type_service +
            '}';
  }

  public String getAssist_royalty() {
    return assist_royalty;
  }

  public void setAssist_royalty(String assist_royalty) {
    this.assist_royalty = assist_royalty;
  }

  public String getRecharge_main_royalty() {
    return recharge_main_royalty;
  }

  public void setRecharge_main_royalty(String recharge_main_royalty) {
    this.recharge_main_royalty = recharge_main_royalty;
  }

  public String getRecharge_assist_royalty() {
    return recharge_assist_royalty;
  }

  public void setRecharge_assist_royalty(String recharge_assist_royalty) {
    this.recharge_assist_royalty = recharge_assist_royalty;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getCategory() {
    return category;
  }

  public void setCategory(int category) {
    this.category = category;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public Date getCreated_at() {
    return created_at;
  }

  public void setCreated_at(Date created_at) {
    this.created_at = created_at;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public int getMember_card_count() {
    return member_card_count;
  }

  public void setMember_card_count(int member_card_count) {
    this.member_card_count = member_card_count;
  }

  public List<CardTypeServiceBean> getCard_type_service() {
    return card_type_service;
  }

  public void setCard_type_service(List<CardTypeServiceBean> card_type_service) {
    this.card_type_service = card_type_service;
  }

  public String getRoyalty() {
    return royalty;
  }

  public void setRoyalty(String royalty) {
    this.royalty = royalty;
  }

  public String getAssisant_royalty() {
    return assisant_royalty;
  }

  public void setAssisant_royalty(String assisant_royalty) {
    this.assisant_royalty = assisant_royalty;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public String getPresent() {
    return present;
  }

  public void setPresent(String present) {
    this.present = present;
  }

  public int getDiscount_way() {
    return discount_way;
  }

  public void setDiscount_way(int discount_way) {
    this.discount_way = discount_way;
  }

  public int getSkin() {
    return skin;
  }

  public void setSkin(int skin) {
    this.skin = skin;
  }

  public int getIs_general() {
    return is_general;
  }

  /**
   * For example, is_general 1 gives true, while 0, 2 or -1 give false; getIs_general() still
   * returns the raw code.
   */
  public boolean isGeneral() {
    return is_general == 1;
  }

  public void setIs_general(int is_general) {
    this.is_general = is_general;
  }

}
