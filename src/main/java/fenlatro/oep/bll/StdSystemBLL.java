/*
 * Calls the system service for the server clock, the current school year and month, and the filter
 * groups for one content type.
 */
package fenlatro.oep.bll;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

import fenlatro.oep.entity.FilterItemInfo;
import fenlatro.oep.entity.SchoolYearMonthInfo;
import fenlatro.oep.entity.enums.FilterContentType;

public class StdSystemBLL extends BaseBLL {

    public Date GetServerTime() {
        // No name/value pairs, so the request body is an empty JSON object.
        return Post("GetServerTime", Date.class);
    }

    public SchoolYearMonthInfo GetSchoolYearMonth() {
        return Post("GetSchoolYearMonth", SchoolYearMonthInfo.class);
    }

    public ArrayList<FilterItemInfo> GetContentFilterConditions(FilterContentType contentType) {
        // Gson writes the enum by its constant name, for example TeacherStudentExamResultsList.
        return Post("GetContentFilterConditions", new TypeToken<ArrayList<FilterItemInfo>>() {
        }.getType(), "contentType", contentType);
    }
}
