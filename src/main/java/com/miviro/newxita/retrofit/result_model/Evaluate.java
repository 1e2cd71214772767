/*
 * Holds one evaluation entry as a serializable bean of eight fields with accessors and a
 * reflective toString. The setters for the capitalized fields take parameters of the same name and
 * rely on this. to reach the field. odid is the only lowercase field and, under default Gson
 * settings, binds to the key odid.
 */
package com.miviro.newxita.retrofit.result_model;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Evaluate implements Serializable
{
	private static final long serialVersionUID = 4678288023160477384L;
	private String BuyerName;
	private String Comment;
	/**
	 * Score and ExplainStatus are boxed Integers, so an unset value reads as null and unboxing it
	 * throws NullPointerException.
	 */
	private Integer Score;
	private String CreateTime;
	private Integer ExplainStatus;
	private String ExplainTime;
	private String ExplainContent;
	private String odid;
	public String getBuyerName(){
		return BuyerName;
	}
	public void setBuyerName(String BuyerName){
		this.BuyerName = BuyerName;
	}
	public String getComment(){
		return Comment;
	}
	public void setComment(String Comment){
		this.Comment = Comment;
	}
	public Integer getScore(){
		return Score;
	}
	public void setScore(Integer Score){
		this.Score = Score;
	}
	public String getCreateTime(){
		return CreateTime;
	}
	public void setCreateTime(String CreateTime){
		this.CreateTime = CreateTime;
	}
	public Integer getExplainStatus(){
		return ExplainStatus;
	}
	public void setExplainStatus(Integer ExplainStatus){
		this.ExplainStatus = ExplainStatus;
	}
	public String getExplainTime(){
		return ExplainTime;
	}
	public void setExplainTime(String ExplainTime){
		this.ExplainTime = ExplainTime;
	}
	public String getExplainContent(){
		return ExplainContent;
	}
	public void setExplainContent(String ExplainContent){
		this.ExplainContent = ExplainContent;
	}
	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}
	public String getOdid()
	{
		return odid;
	}
	public void setOdid(String odid)
	{
		this.odid = odid;
	}
}
