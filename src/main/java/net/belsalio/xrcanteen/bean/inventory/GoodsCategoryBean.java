/*
 * Node in a goods category tree that carries its id and name, and names its parent twice, as a
 * parent_id string and as an object. It also holds its child categories and the goods in it. Only
 * id, goods and the selected flag have setters, so a caller can fill in the goods later and mark a
 * category as chosen.
 */
package net.belsalio.xrcanteen.bean.inventory;

import java.io.Serializable;
import java.util.List;

import net.belsalio.xrcanteen.bean.goods.GoodsBean;

public class GoodsCategoryBean implements Serializable {
    private String id;
    private String name;
    private String parent_id;
    private GoodsCategoryBean parent;
    private List<GoodsCategoryBean> children;
    private List<GoodsBean> goods;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public GoodsCategoryBean getParent() {
        return parent;
    }

    public List<GoodsCategoryBean> getChildren() {
        return children;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
