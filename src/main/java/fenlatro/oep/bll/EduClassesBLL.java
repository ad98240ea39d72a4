/*
 * Asks the service for one page of the classes a teacher may see results for. The filter map,
 * teacher, reference time and paging values go out under their own names. The reply is a total
 * count plus a list of classes.
 */
package fenlatro.oep.bll;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import fenlatro.oep.entity.EduClassesVirtual;
import fenlatro.oep.entity.PagingInfo;

public class EduClassesBLL extends BaseBLL {

    /**
     * 教师可查看成绩的班级（分页）
     */
    public PagingInfo<ArrayList<EduClassesVirtual>> GetTeacherExamResultClassPageListWhere(HashMap<String, Object> where, String teacherID, Date dateTime, int pageIndex, int pageSize) {
        // The anonymous TypeToken keeps the nested generic type, so Gson builds EduClassesVirtual
        // elements and not plain maps.
        return Post("GetTeacherExamResultClassPageListWhere", new TypeToken<PagingInfo<ArrayList<EduClassesVirtual>>>() {
        }.getType(), "where", where, "teacherID", teacherID, "dateTime", dateTime, "pageIndex", pageIndex, "pageSize", pageSize);
    }
}
