/*
 * Bean for one tag, holding id, name, parent_id_path and typosition, all readable and writable
 * through accessors. Its toString output is meant for logging or inspection.
 */
package net.belsalio.xrcanteen.app.release.bean;

public class TagsBean {

    /**
     * Strings are wrapped in single quotes and ints are printed bare; for example, id 3 with name
     * "a" and no parent gives TagsBean{id=3, name='a', parent_id_path='null', typosition=0}.
     */
    @Override
    public String toString() {
        return "TagsBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", parent_id_path='" + parent_id_path + '\'' +
                ", typosition=" + typosition +
                '}';
    }

    private int id;
    private String name;
    private String parent_id_path;

    public int getTyposition() {
        return typosition;
    }

    public void setTyposition(int typosition) {
        this.typosition = typosition;
    }

    /**
     * An int field, so it reads 0 until it is set.
     */
    private int typosition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id_path() {
        return parent_id_path;
    }

    public void setParent_id_path(String parent_id_path) {
        this.parent_id_path = parent_id_path;
    }
}
