/*
 * Mutable holder for one app: a PackageInfo plus label, name, count, time, selection and validity
 * flags, and a size kept with its formatted forms. The package name and version values are read
 * through the PackageInfo and fall back to null or 0 while it is unset.
 */
package unnamed;

import android.content.pm.PackageInfo;

public class AppInfo{
	private int count;
	private long time;
	private PackageInfo packageInfo;
	private String label;
	private String name;
	private boolean selected;
	private boolean valid;
	private long size;
	private String sizeText;
	/**
	 * Split form of the size from SizeFormatter.formatParts with argument 1. It stays null until
	 * updateSize runs.
	 */
	private String[] sizeParts;
	
	public String getName(){
		return name;
	}
	public int getCount(){
		return count;
	}
	public long getTime(){
		return time;
	}
	public PackageInfo getPackageInfo(){
		return packageInfo;
	}
	public String getPackageName(){
		// Returns null instead of throwing when no PackageInfo has been set.
		return packageInfo != null ? packageInfo.packageName : null;
	}
	public String getLabel(){
		return label;
	}
	public long getSize() {
		return size;
	}
	public String getSizeText() {
		return sizeText;
	}
	public String[] getSizeParts() {
		return sizeParts;
	}
	/**
	 * Returns 0 when there is no PackageInfo, so 0 can mean either version 0 or unset.
	 */
	public int getVersionCode(){
		return packageInfo != null ? packageInfo.versionCode : 0;
	}
	public String getVersionName(){
		return packageInfo != null ? packageInfo.versionName : null;
	}
	public boolean isSelected(){
		return selected;
	}
	public boolean isValid(){
		return valid;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setSelected(boolean value){
		this.selected = value;
	}
	public void setCount(int count){
		this.count = count;
	}
	public void setTime(long time){
		this.time = time;
	}
	public void setPackageInfo(PackageInfo packageInfo){
		this.packageInfo = packageInfo;
	}
	public void setLabel(String label){
		this.label = label;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	/**
	 * Sets the raw size and recomputes both formatted forms from it. They have no setters of their
	 * own, so they only match size when size is changed here.
	 */
	public void updateSize(long size) {
		this.size = size;
		this.sizeText = SizeFormatter.format(size);
		this.sizeParts = SizeFormatter.formatParts(size, 1);
	}
}
