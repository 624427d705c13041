/*
 * Runs the form for declaring a person at a room. start loads the question list; a room pick fills
 * the owner details. The presenter tracks the sex and the chosen person types and receives the
 * answers from the view. save checks the fields in a fixed order, builds the answers JSON and
 * passes everything to the view's getSave. onCardInput forwards a pass card id with the saved
 * owner name, id number, room name and type to the QR code screen. It reads the picked room, so it
 * relies on a room pick having happened.
 */
package tw.pelrolio.android.ui.Declare.presenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.bean.Declare.UserDeclareBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.ui.Declare.contract.DeclareContract;
import tw.pelrolio.android.utils.StringUtils;

public class UserDeclarePresenter implements DeclareContract.DeclarePresenter {

    private DeclareContract.DeclareView view;
    /**
     * Null until a room is picked; save refuses to go on while it is null.
     */
    private RoomSignBean roomSign;
    private int sex;
    /**
     * Five fixed options, in this order, offered by toggleUserType.
     */
    private List<String> userTypeOptions;
    /**
     * Null until a room pick sets it to the first option or a picker result sets the comma-joined
     * selection.
     */
    private String userType;
    private String ownerName;
    /**
     * ownerName and idNumber are stored on every save call, even when validation then fails, and
     * onCardInput reads them.
     */
    private String idNumber;
    /**
     * Latest answers handed over by the view; save refuses while this list is empty.
     */
    private List<UserDeclareBean> declareItems;

    public UserDeclarePresenter(DeclareContract.DeclareView view) {
        this.view = view;
        // Defaults to 1; onRoomSigned and onSexPicked overwrite it, and save sends it as it
        // stands.
        this.sex = 1;
        userTypeOptions = new ArrayList<>();
        userTypeOptions.add("业主");
        userTypeOptions.add("家庭成员");
        userTypeOptions.add("租户");
        userTypeOptions.add("访客");
        userTypeOptions.add("员工");
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initRecycleView();
        view.initListener();
        loadAdditionalInfo();
    }

    private void loadAdditionalInfo() {
        view.getAdditionalInfoList(1);
    }

    @Override
    public void onQuestionsLoaded(List<UserDeclareBean> beans) {
        // An empty result leaves the view's list as it was.
        if (!StringUtils.isEmpty(beans)) {
            view.setList(beans);
        }
    }

    @Override
    public void onAnswersChanged(List<UserDeclareBean> items) {
        this.declareItems = items;
    }

    @Override
    public void selectRoom() {
        view.toSelectRoom();
    }

    @Override
    public void onRoomSigned(RoomSignBean signBean) {
        roomSign = signBean;
        if (roomSign != null) {
            view.setTvRoomNumText(signBean.getRoomName());
            view.setTvUserNameText(signBean.getCustName());
            // A room pick resets the type to the first option and the caller name to the customer
            // name, overwriting any earlier choice.
            userType = "业主";
            view.setTvUserTypeText(userType);
            view.setTvCallInUserText(signBean.getCustName());
            // The sex is copied as given. Only 1 and 0 check a radio button; any other value
            // checks neither but is still sent on save.
            sex = signBean.getSex();
            view.setRbMaleCheck(1 == signBean.getSex());
            view.setRbFemaleCheck(0 == signBean.getSex());
            view.setTvUserIdText(signBean.getPaperCode());
            view.setTvPhoneText(signBean.getMobilePhone());
        }
    }

    @Override
    public void onSexPicked(String sexText) {
        // Text equal to the male label gives 1; any other text gives 0.
        sex = "男".equals(sexText) ? 1 : 0;
    }

    @Override
    public void toggleUserType() {
        view.showClassesDialog(userTypeOptions);
    }

    @Override
    public void onClassesPicked(List<String> selectList) {

        // A null selection counts as empty, so the type becomes "" and save will then ask for a
        // person type.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        StringBuilder typeBuilder = new StringBuilder("");
        // The selection is joined with commas, e.g. ["A", "B"] gives "A,B" and ["A"] gives "A".
        if (selectList.size() > 0) {
            int size = selectList.size();
            for (int i = 0; i < size; i++) {
                typeBuilder.append(selectList.get(i));
                if (i != size - 1) typeBuilder.append(",");
            }
        }
        userType = typeBuilder.toString();

        // The caller name is kept only when the selection is exactly the first option alone; any
        // combination, even one including it, clears the name.
        if (!typeBuilder.toString().equals("业主")) {
            view.setTvCallInUserText("");
        } else {
            view.setTvCallInUserText(roomSign == null ? "" : roomSign.getCustName());
        }

        view.setTvUserTypeText(typeBuilder.toString());
    }

    @Override
    public void save(String ownerName, String userName, String idNumber, String phone, String address, String remark) {

        this.ownerName = ownerName;
        this.idNumber = idNumber;

        if (roomSign == null) {
            view.showMsg("请选择房屋编号");
            return;
        }
        if (StringUtils.isEmpty(ownerName)) {
            view.showMsg("请输入业主姓名");
            return;
        }
        if (StringUtils.isEmpty(userName)) {
            view.showMsg("请输入申报人员姓名");
            return;
        }
        if (StringUtils.isEmpty(idNumber)) {
            view.showMsg("请输入证件号码");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            view.showMsg("请输入联系电话");
            return;
        }
        if (StringUtils.isEmpty(userType)) {
            view.showMsg("请选择人员类型");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            view.showMsg("请输入地址");
            return;
        }

        // The builder shows its own message and returns "" on failure, so save stops without a
        // second message.
        String optionsJson = buildDeclareOptionsJson();
        if (!StringUtils.isEmpty(optionsJson)) {
            view.getSave(roomSign.getCustID(), roomSign.getRoomID(), ownerName, userName, sex, idNumber, phone, userType, address, StringUtils.isEmpty(remark) ? "" : remark, optionsJson);
        }

    }

    @Override
    public void onCardInput(String passCardId) {
        view.toUserQrCodeActivity(passCardId, ownerName, idNumber, roomSign.getRoomName(), userType);
    }

    // Builds the selected answers as a JSON array; returns "" and shows a message if any question is unanswered.
    private String buildDeclareOptionsJson() {
        if (StringUtils.isEmpty(declareItems)) {
            view.showMsg("请对问题进行选择");
            return "";
        }

        JSONArray jsonArray = new JSONArray();
        // Each question needs at least one picked option. Each picked option adds one {IID, Value}
        // object, so a question with two picked options adds two objects. A JSONException is only
        // printed and that entry is left out.
        for (UserDeclareBean declareItem : declareItems) {
            boolean hasClick = false;
            for (UserDeclareBean.OptionsBean option : declareItem.getOptions()) {
                if (option.isClick()) {
                    hasClick = true;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("IID", declareItem.getIID());
                        jsonObject.put("Value", option.getIID());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The first unanswered question stops the build and drops everything collected so far.
            if (!hasClick) {
                view.showMsg(declareItem.getInfoTitle() + "还未选择");
                return "";
            }
        }
        return jsonArray.toString();
    }
}
