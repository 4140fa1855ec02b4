package com.valleren.lx.queen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Summary of bridesmaid history: a count and the list of periods.
 */
public class MyQueens implements Serializable {

    private static final long serialVersionUID = 4929303730613895966L;

    /**
     * 总共做了几回伴娘
     */
    private int num;
    
    /**
     * 伴娘列表
     */
    private List<MyQueen> queenList;
    
    /**
     * @return the num
     */
    public int getNum() {
        return num;
    }
    
    /**
     * @return the queenList
     */
    public List<MyQueen> getQueenList() {
        return queenList;
    }
    
    /**
     * @param num the num to set
     */
    public void setNum(int num) {
        this.num = num;
    }
    
    /**
     * @param queenList the queenList to set
     */
    public void setQueenList(List<MyQueen> queenList) {
        this.queenList = queenList;
    }
}
