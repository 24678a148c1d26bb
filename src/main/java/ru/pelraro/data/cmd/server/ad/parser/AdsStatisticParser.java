/*
 * Builds one AdsStatistic from a JSON object, mapping the type string through ActionType.from;
 * both keys are read with getString, so a missing url or type throws JSONException.
 */
package ru.pelraro.data.cmd.server.ad.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.entities.ad.AdsStatistic;

/**
 * Reads one tracking URL with its action type: {"url": ..., "type": ...}.
 */
public class AdsStatisticParser {

    public AdsStatistic parseStatistic(JSONObject jsonObject) throws JSONException {
        AdsStatistic statistic = new AdsStatistic();
        statistic.setUrl(jsonObject.getString(AdsStatistic.COL_NAME_URL));
        statistic.setActionType(AdsStatistic.ActionType.from(jsonObject.getString(AdsStatistic.COL_NAME_TYPE)));
        return statistic;
    }
}
