/*
 * Holds any record as numbered string slots, a flag, an int and three lists, each with a getter
 * and setter, so one class can carry rows of different kinds. The meaning of each slot is set only
 * by the code that fills it. SystemMessageFragment, for example, stores type id, type name,
 * content, add time, params, params_ext, read state and message id in slots 1 to 8. The class is
 * Serializable, so a bean can be written whole, and the nested lists let one bean contain others.
 */
package cn.jaltara.shangyiyi.member.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的实体Bean
 *
 */
public class JavaBean implements Serializable {

    /**
     * String slots start as null, so the getter for a slot that was never set returns null.
     */
    private String javabean1;
    private String javabean2;
    private String javabean3;
    private String javabean4;
    private String javabean5;
    private String javabean6;
    private String javabean7;
    private String javabean8;
    private String javabean9;
    private String javabean10;
    private String javabean11;
    private String javabean12;
    private String javabean13;
    private String javabean14;
    private String javabean15;
    private String javabean16;
    private String javabean17;
    private String javabean18;
    private String javabean19;
    private String javabean20;
    /**
     * Stays false until setJavabean38 is called.
     */
    private boolean javabean38 = false;
    /**
     * An int slot that is 0 until set.
     */
    private int javabean21;

    /**
     * Declared as ArrayList, so the field itself has a serializable type. The two setters below
     * decide whether it shares the caller's list or holds a copy.
     */
    private ArrayList<String> list;

    /**
     * Child beans. Writing the bean fails with NotSerializableException if the list object
     * supplied here is of a class that is not serializable.
     */
    private List<JavaBean> list1;
    private List<JavaBean> list2;

    public String getJavabean14() {
        return javabean14;
    }

    public void setJavabean14(String javabean14) {
        this.javabean14 = javabean14;
    }

    public String getJavabean15() {
        return javabean15;
    }

    public void setJavabean15(String javabean15) {
        this.javabean15 = javabean15;
    }

    public String getJavabean16() {
        return javabean16;
    }

    public void setJavabean16(String javabean16) {
        this.javabean16 = javabean16;
    }

    public String getJavabean17() {
        return javabean17;
    }

    public void setJavabean17(String javabean17) {
        this.javabean17 = javabean17;
    }

    public String getJavabean18() {
        return javabean18;
    }

    public void setJavabean18(String javabean18) {
        this.javabean18 = javabean18;
    }

    public String getJavabean19() {
        return javabean19;
    }

    public void setJavabean19(String javabean19) {
        this.javabean19 = javabean19;
    }

    public String getJavabean20() {
        return javabean20;
    }

    public void setJavabean20(String javabean20) {
        this.javabean20 = javabean20;
    }

    public boolean isJavabean38() {
        return javabean38;
    }

    public void setJavabean38(boolean javabean38) {
        this.javabean38 = javabean38;
    }

    public int getJavabean21() {
        return javabean21;
    }

    public void setJavabean21(int javabean21) {
        this.javabean21 = javabean21;
    }

    public List<JavaBean> getList1() {
        return list1;
    }

    public void setList1(List<JavaBean> list1) {
        this.list1 = list1;
    }

    public List<JavaBean> getList2() {
        return list2;
    }

    public void setList2(List<JavaBean> list2) {
        this.list2 = list2;
    }


    /**
     * Returns the stored list itself, so changes made through the result also change this bean.
     */
    public ArrayList<String> getList() {
        return list;
    }

    /**
     * Keeps the caller's ArrayList by reference. Java picks this overload whenever the argument's
     * static type is ArrayList, so the caller's later changes show up here.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    /**
     * Any other List, such as one typed as List<String> at the call site, is copied. A two-item
     * Arrays.asList result, for example, becomes an independent two-item ArrayList, and null stays
     * null.
     */
    public void setList(List<String> list) {
        this.list = list == null ? null : new ArrayList<String>(list);
    }


    public String getJavabean1() {
        return javabean1;
    }

    public void setJavabean1(String javabean1) {
        this.javabean1 = javabean1;
    }

    public String getJavabean2() {
        return javabean2;
    }

    public void setJavabean2(String javabean2) {
        this.javabean2 = javabean2;
    }

    public String getJavabean3() {
        return javabean3;
    }

    public void setJavabean3(String javabean3) {
        this.javabean3 = javabean3;
    }

    public String getJavabean4() {
        return javabean4;
    }

    public void setJavabean4(String javabean4) {
        this.javabean4 = javabean4;
    }

    public String getJavabean5() {
        return javabean5;
    }

    public void setJavabean5(String javabean5) {
        this.javabean5 = javabean5;
    }

    public String getJavabean6() {
        return javabean6;
    }

    public void setJavabean6(String javabean6) {
        this.javabean6 = javabean6;
    }

    public String getJavabean7() {
        return javabean7;
    }

    public void setJavabean7(String javabean7) {
        this.javabean7 = javabean7;
    }

    public String getJavabean8() {
        return javabean8;
    }

    public void setJavabean8(String javabean8) {
        this.javabean8 = javabean8;
    }

    public String getJavabean9() {
        return javabean9;
    }

    public void setJavabean9(String javabean9) {
        this.javabean9 = javabean9;
    }

    public String getJavabean10() {
        return javabean10;
    }

    public void setJavabean10(String javabean10) {
        this.javabean10 = javabean10;
    }

    public String getJavabean11() {
        return javabean11;
    }

    public void setJavabean11(String javabean11) {
        this.javabean11 = javabean11;
    }

    public String getJavabean12() {
        return javabean12;
    }

    public void setJavabean12(String javabean12) {
        this.javabean12 = javabean12;
    }

    public String getJavabean13() {
        return javabean13;
    }

    public void setJavabean13(String javabean13) {
        this.javabean13 = javabean13;
    }
}
