/*
 * Describes the custom sketch shader, which takes three extra textures given by resource ID. The
 * IDs are parcelled after the base fields in the order table, Qb, Bg, and read back in that same
 * order. newFilter builds the base filter and binds the IDs to inputImageTexture2 to 4 on the
 * consecutive units 33985 to 33987.
 */
package com.travel.filter;

import android.os.Parcel;

import com.travel.filter.Param.TextureResParam;

public class SketchMyFilter extends BaseFilterDes {
	int tableId, resourceQbId, resourceBgId;
	
	public SketchMyFilter(String name,int tableId, int resourceQbid, int resoruceBgid){
		super(name, GLSLRender.FILTER_MY_SKETCH, 0);
		this.tableId = tableId;
		this.resourceQbId = resourceQbid;
		this.resourceBgId = resoruceBgid;
	}
	public SketchMyFilter(Parcel p) {
		super(p);
		tableId = p.readInt();
		resourceQbId = p.readInt();
		resourceBgId = p.readInt();
	}
	
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeInt(tableId);
		parcel.writeInt(resourceQbId);
		parcel.writeInt(resourceBgId);
	}

	@Override
	public BaseFilter newFilter() {
		BaseFilter baseFilter = super.newFilter();
		// Unlike the other descriptions, these textures are added without checking that each ID is
		// positive.
		baseFilter.addParam(new TextureResParam("inputImageTexture2", tableId, 33985));
        baseFilter.addParam(new TextureResParam("inputImageTexture3", resourceQbId, 33986));
        baseFilter.addParam(new TextureResParam("inputImageTexture4", resourceBgId, 33987));
		return baseFilter;
	}
}
