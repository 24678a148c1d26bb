/*
 * Maps the user_profile_data table, copying a UserProfileData and its account into columns. The
 * phones are kept in one column as a serialized list.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import ru.pelraro.mailapp.service.profilesharing.UserProfileData;

/**
 * The stored profile of the user as it is shared (name, avatar, birthday, gender, phones), with
 * the account it was read for. One row: the fixed id makes every save replace it.
 */
@DatabaseTable(tableName = UserProfileDataEntity.TABLE_NAME)
public class UserProfileDataEntity {
    public static final String TABLE_NAME = "user_profile_data";
    public static final String COL_ACCOUNT = "account";

    /**
     * A fixed key rather than a generated one, so saving by id always targets row 1.
     */
    @DatabaseField(columnName = "_id", id = true)
    private int id = 1;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String account;
    @DatabaseField(columnName = "first_name")
    private String firstName;
    @DatabaseField(columnName = "last_name")
    private String lastName;
    @DatabaseField(columnName = "avatar_url")
    private String avatarUrl;
    @DatabaseField(columnName = "birthday")
    private String birthday;
    @DatabaseField(columnName = "gender")
    private String gender;
    /**
     * SERIALIZABLE stores the whole list as one value, which is why the field has the concrete,
     * Serializable ArrayList type.
     */
    @DatabaseField(columnName = "phones", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> phones;

    /**
     * ORMLite needs this no-argument constructor to build the objects it reads.
     */
    UserProfileDataEntity() {
    }

    public UserProfileDataEntity(String account, UserProfileData data) {
        this.account = account;
        firstName = data.getFirstName();
        lastName = data.getLastName();
        avatarUrl = data.getAvatarUrl();
        birthday = data.getBirthday();
        gender = data.getGender();
        // Copying into a new ArrayList gives the column a Serializable list whatever list type
        // getPhones returns; a null phones list would throw here.
        phones = new ArrayList<>(data.getPhones());
    }
}
