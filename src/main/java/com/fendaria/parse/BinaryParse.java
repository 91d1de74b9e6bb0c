/*
 * Stores the raw input bytes in revData once the base parse succeeds; with the default Binary
 * type, any non-null input succeeds.
 */
package com.fendaria.parse;

public class BinaryParse extends BaseParse{

	public byte[] revData;
	
	public BinaryParse() {
		super(BaseParse.Binary);
	}

	public BinaryParse(int parseType) {
		super(parseType);
	}

	@Override
	public boolean parse(byte[] rev)
	{
		boolean isParsed = super.parse(rev);
		if(!isParsed)
		{
			return isParsed;
		}
		this.revData=rev;
		return true;
	}
	
}
