/*
 * Groups three public tingshulist lists named for horizontal, vertical and grid layouts; none is
 * initialised, so each starts null.
 */
package hw.mfystssyji.ryryclyview;

import hw.mfystssyji.serializable.tingshulist;

import java.util.List;

public class DataInfor {

    public List<tingshulist> horizontalData;
    public List<tingshulist> verticalData;
    public List<tingshulist> gridData;
}
