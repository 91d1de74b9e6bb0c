package com.fendaria.parse;

/**
 * Parser of GetLocationBusi (JSON). The answer is left in jsonObject by BaseParse.
 */
public class GetLocaionParse extends BaseParse {
}
